/*
 * Screen with a single close button that finishes it.
 */
package com.nordavel.doc.home;

import android.os.Bundle;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;

/**
 * Shown when there is no action to show: it says that no request is in progress.
 */
public class CallActivity extends BaseActivity {

    @Override
    public void setToolbar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        setToolbar();
        // 닫기
        findViewById(R.id.btn_close).setOnClickListener(view -> finish());
    }
}
