/*
 * Common base of the screens: it registers itself with ObserverManager on create and again on
 * every resume. It also lays a loading overlay, inflated on first use, over the content view.
 * Subclasses override setToolbar and onNetworkChanged; the base versions do nothing or only log.
 */
package com.nordavel.doc.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nordavel.doc.R;
import com.nordavel.doc.common.util.LogManager;

/**
 * Base of every screen. The screen in front is always ObserverManager's root, so permission
 * requests, dialogs and startActivityForResult of fragments and views go through it.
 */
public class BaseActivity extends FragmentActivity {
    // 로딩 화면 (처음 showLoading 때 만듦)
    private View layout_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, after super.onCreate, makes this screen the root before the subclass's
        // own onCreate body runs, so dialogs shown during setup already use it.
        ObserverManager.setRoot(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 앞으로 돌아온 화면이 다시 root
        ObserverManager.setRoot(this);
    }

    // 툴바 설정 (화면마다 재정의)
    public void setToolbar() {
    }

    /**
     * Lays a progress overlay over the content; it takes the touches until hideLoading.
     */
    public void showLoading() {
        if(layout_loading == null) {
            // Inflated only once and after that only toggled; it is added last to
            // android.R.id.content, so it draws above the screen's own layout.
            layout_loading = getLayoutInflater().inflate(R.layout.view_common_loading, null);
            ((ViewGroup) findViewById(android.R.id.content)).addView(layout_loading);
        }
        layout_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Does nothing if showLoading never ran, since the overlay does not exist yet.
        if(layout_loading != null)
            layout_loading.setVisibility(View.GONE);
    }

    // 네트워크 변경 (NetworkCheckReceiver)
    public void onNetworkChanged() {
        LogManager.i(getClass().getSimpleName(), "onNetworkChanged");
    }
}
