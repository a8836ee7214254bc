/*
 * Embeds a preview of a Type3002 web page in a layout, and a tap on it opens
 * Type3002DetailActivity. Each constructor runs init, which inflates the layout into this view,
 * binds the WebView and sets its viewport options. refresh then picks link_1 or link_2 from
 * state_confirm and installs the tap handler, so it must be given a non-null item.
 */
package com.nordavel.doc.type3000.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.util.OnClickWithOnTouchListener;
import com.nordavel.doc.type3000.Type3002DetailActivity;
import com.nordavel.doc.type3000.model.Type3002;

public class Type3002Tab01View extends RelativeLayout {

    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.web_view)
    WebView web_view;
    /**
     * Set by refresh and read by the tap handler when it fires, so a tap always sends the latest
     * item.
     */
    private Type3002 mType3002 = null;

    public Type3002Tab01View(Context context) {
        super(context);
        init(context);
    }

    public Type3002Tab01View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Type3002Tab01View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Because attachToRoot is true, inflate returns this view with the layout added as its
        // children, so binding that result finds root_view and web_view.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_type_3002_tab_01, this, true));

        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setDisplayZoomControls(false);
    }

    public void refresh(Type3002 item, int state_confirm) {
        mType3002 = item;

        if (state_confirm == 1) {
            web_view.loadUrl(item.getLink_1());
        } else {
            web_view.loadUrl(item.getLink_2());
        }
        // The lambda captures state_confirm from this call, and the same keys go to
        // Type3002DetailActivity, which then shows the page chosen here. Each refresh replaces the
        // earlier touch listener rather than adding another.
        web_view.setOnTouchListener(new OnClickWithOnTouchListener(ObserverManager.getContext(), () -> {
            //클릭 이벤트 처리
            ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), Type3002DetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("type3002", mType3002)
                .putExtra("state_confirm", state_confirm));
        }));
    }
}
