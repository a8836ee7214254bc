/*
 * First step screen: it shows the car's number, name, VIN, year and type taken from
 * Type5001Manager and offers two buttons. No finishes the root activity through ObserverManager.
 * Yes asks the hosting activity to move on through OnType5001Listener.onNext. The texts are filled
 * only when some caller invokes refresh, because the fragment's own lifecycle methods never call
 * it.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.content.Context;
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
import com.nordavel.doc.type5000.util.OnType5001Listener;

public class Type5001_01Fragment extends BaseFragment {

    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_car_vin)
    TextView tv_car_vin;
    @BindView(R.id.tv_car_year)
    TextView tv_car_year;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.btn_no)
    Button btn_no;
    @BindView(R.id.btn_yes)
    Button btn_yes;

    private OnType5001Listener mListener;

    public Type5001_01Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the host activity. A host that does not implement
        // OnType5001Listener fails this cast, and a non-Activity context leaves mListener null.
        if (context instanceof Activity) {
            mListener = (OnType5001Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_type_5001_01, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setListener();
    }

    /**
     * Reads the singleton on each call, so calling it after setData or reset shows the current
     * values. The views must already be bound.
     */
    public void refresh() {
        tv_car_number.setText(Type5001Manager.getInstance().getCar_number());
        tv_car_name.setText(Type5001Manager.getInstance().getCar_name());
        tv_car_vin.setText(Type5001Manager.getInstance().getCar_vin());
        tv_car_year.setText(Type5001Manager.getInstance().getCar_year());
        tv_car_type.setText(Type5001Manager.getInstance().getCar_type());
    }

    private void init() {

    }

    private void setListener() {
        btn_no.setOnClickListener(v -> {
            ObserverManager.getRoot().finish();
        });

        btn_yes.setOnClickListener(v -> {
            mListener.onNext();
        });
    }
}
