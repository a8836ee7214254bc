/*
 * Shows one of a Type3002's two web pages full screen, with zoom, and closes when the back button
 * is pressed. onCreate binds the views, sets up the WebView, lets init pick the page and title
 * from the launching Intent, then wires the back button. The Intent keys "type3002" and
 * "state_confirm" match the extras that Type3002Tab01View puts in when it starts this screen.
 */
package com.nordavel.doc.type3000;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.type3000.model.Type3002;

public class Type3002DetailActivity extends BaseActivity {

    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_3002_detail);
        // Binding has to follow setContentView, because it looks the fields up in the content
        // view; run earlier, it leaves them null.
        ButterKnife.bind(this);
        setToolbar();

        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        // Pinch zoom still works from the built-in controls, but their on-screen buttons stay
        // hidden.
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setJavaScriptEnabled(true);

        init();
        setListener();
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        Type3002 type3002 = (Type3002) getIntent().getSerializableExtra("type3002");
        // With no "state_confirm" extra the default of 1 applies, so link_1 and the tab 01 title
        // are used.
        int state_confirm = getIntent().getIntExtra("state_confirm", 1);
        // With no item extra the title and the page are left empty.
        if (type3002 != null) {
            if (state_confirm == 1) {
                tv_title.setText(getResources().getString(R.string.type_3002_tab_01));
                web_view.loadUrl(type3002.getLink_1());
            } else {
                tv_title.setText(getResources().getString(R.string.type_3002_tab_02));
                web_view.loadUrl(type3002.getLink_2());
            }
        }
    }

    private void setListener() {
        btn_back.setOnClickListener(v -> finish());
    }

}
