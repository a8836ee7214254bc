/*
 * Inflates the final 5001 screen and hooks the confirm button to ObserverManager's root activity.
 * Filling the text views is left to refresh, which reads the car number, car name and
 * previous-owner company from the Type5001Manager singleton each time it runs.
 */
package com.nordavel.doc.type5000.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseFragment;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.type5000.model.Type5001Manager;

/**
 * Last step, shown after the sale is confirmed. It shows the car and the seller, and the confirm
 * button closes the root activity.
 */
public class Type5001_11Fragment extends BaseFragment {

    @BindView(R.id.root_view) RelativeLayout root_view;

    @BindView(R.id.tv_car_number) TextView tv_car_number;
    @BindView(R.id.tv_car_name) TextView tv_car_name;
    @BindView(R.id.tv_s_name) TextView tv_s_name;

    @BindView(R.id.btn_confirm) Button btn_confirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_type_5001_11, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 완료 시 종료
        btn_confirm.setOnClickListener(v -> ObserverManager.getRoot().finish());
    }

    /**
     * Must be called after the view exists and its fields are bound, or the text views are null;
     * before the first call they show only the layout's text.
     */
    public void refresh() {
        tv_car_number.setText(Type5001Manager.getInstance().getCar_number());
        tv_car_name.setText(Type5001Manager.getInstance().getCar_name());
        tv_s_name.setText(Type5001Manager.getInstance().getS_prev_owner_company());
    }
}
