/*
 * Calls ButterKnife.bind on every fragment's view right after it is created, so @BindView fields
 * are ready from onViewCreated on.
 */
package com.nordavel.doc.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Binds the subclass's @BindView fields as soon as its view is created, so subclasses only
 * inflate their layout.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
