/*
 * Shows one Sign passed in through the intent extra "sign": its name as the title, its URL in a
 * WebView, and any stored signature image. A confirm button appears only for a sign-type entry
 * whose state is below 1. Pressing it opens HomeSignDialog, and when the dialog returns a file,
 * the button is hidden and that file is shown as the signature.
 */
package com.nordavel.doc.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.util.PicassoManager;
import com.nordavel.doc.home.model.Sign;
import com.nordavel.doc.home.view.HomeSignDialog;
import com.squareup.picasso.Picasso;

public class SignActivity extends BaseActivity {
    @BindView(R.id.root_view) public RelativeLayout root_view;
    @BindView(R.id.iv_sign) ImageView iv_sign;
    @BindView(R.id.web_view) WebView web_view;
    @BindView(R.id.btn_back) ImageButton btn_back;
    @BindView(R.id.btn_confirm) Button btn_confirm;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.layout_sign) FrameLayout layout_sign;

    /**
     * This placeholder is replaced in init by the Sign from the intent.
     */
    private Sign mSign = new Sign();

    @Override
    public void setToolbar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        setToolbar();
        // WebView first load option
        web_view.getSettings().setSupportZoom(true);
        // Zoom works by gesture while the on-screen controls are hidden. Overview mode with a wide
        // viewport fits the page to the screen width, and JavaScript is enabled for the loaded
        // page.
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setJavaScriptEnabled(true);
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        // The cast requires the extra to hold a Sign.
        mSign = (Sign) getIntent().getSerializableExtra("sign");
        tv_title.setText(mSign.getS_name());
        web_view.loadUrl(mSign.getS_url());
        // For example, a sign-type entry with state 0 shows the button, while state 1 or more, or
        // any other type, hides it.
        if(mSign.getS_type().equals(Sign.TYPE_SIGN) && mSign.getState() < 1) {
            setBtnVisibility(View.VISIBLE);
        } else {
            setBtnVisibility(View.GONE);
        }

        // An empty value, or the literal text null, counts as no signature and hides the frame.
        // Otherwise the image URL built from the value is loaded, falling back to bg_no_image on
        // error.
        if(mSign.getS_val().length() > 0 && !mSign.getS_val().equals("null")) {
            Picasso.get().load(PicassoManager.getImageUrl(mSign.getS_val())).error(R.drawable.bg_no_image).into(iv_sign);
            layout_sign.setVisibility(View.VISIBLE);
        } else {
            layout_sign.setVisibility(View.GONE);
        }
    }

    /**
     * 리스너
     */
    private void setListener() {
        btn_back.setOnClickListener(view -> {
            finish();
        });

        btn_confirm.setOnClickListener(view -> {
            // This runs with the new signature's file: the button is hidden so it cannot be
            // pressed again, and the file is decoded at full size into the image view.
            HomeSignDialog dialog = new HomeSignDialog(file -> {
                setBtnVisibility(View.GONE);
                layout_sign.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                iv_sign.setImageBitmap(bitmap);
            });
            dialog.setSign(mSign);
            // The dialog is shown through the fragment manager of ObserverManager's root activity,
            // not this activity's.
            dialog.show(ObserverManager.getRoot().getFragmentManager(), "dialog");
        });
    }

    /**
     * Hiding sets the height to 0 as well as INVISIBLE, so the button stays in the layout but
     * takes no room. Showing restores the btn_main_height height, and the button is pinned to the
     * parent's bottom in both cases.
     */
    private void setBtnVisibility(int visibility) {
        if(visibility == View.VISIBLE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    ObserverManager.getContext().getResources().getDimensionPixelOffset(R.dimen.btn_main_height));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btn_confirm.setLayoutParams(params);
            btn_confirm.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btn_confirm.setLayoutParams(params);
            btn_confirm.setVisibility(View.INVISIBLE);
        }
    }
}
