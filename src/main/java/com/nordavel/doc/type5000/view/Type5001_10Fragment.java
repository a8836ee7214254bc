/*
 * A confirmation screen that shows today's date and the car details for the current deal, and lets
 * the user reject or confirm the sale. The car number, car name and previous-owner company come
 * from the Type5001Manager singleton, but only when refresh is called; init sets the date alone.
 * Rejecting calls onReset on the host activity. Confirming posts the action id to the server and
 * calls onNext only when the reply's rst_code is 0.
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
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.type5000.model.Type5001Manager;
import com.nordavel.doc.type5000.util.OnType5001Listener;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_10Fragment extends BaseFragment {

    @BindView(R.id.root_view) RelativeLayout root_view;

    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.tv_car_number) TextView tv_car_number;
    @BindView(R.id.tv_car_name) TextView tv_car_name;
    @BindView(R.id.tv_s_name) TextView tv_s_name;

    @BindView(R.id.btn_no) Button btn_no;
    @BindView(R.id.btn_yes) Button btn_yes;



    /**
     * Host activity; it receives onReset when the sale is rejected and onNext after a confirmed
     * sale.
     */
    private OnType5001Listener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException if the host activity does not implement
            // OnType5001Listener.
            mListener = (OnType5001Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_type_5001_10, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init and setListener touch different views, so their order does not matter here; both
        // need the bound views.
        init();

        setListener();
    }




    /**
     * The date is formatted once, when the view is created, and refresh never updates it; MM and
     * dd are zero-padded, so March 5 prints its month as 03 and its day as 05.
     */
    private void init() {
        // 현재 날짜 출력하기
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy년 MM월 dd일");
        Date date = new Date(System.currentTimeMillis());
        tv_date.setText(sdf.format(date));
    }


    /**
     * Copies three values from Type5001Manager into the labels; it writes to bound views, so it
     * must run after the view exists, and it shows whatever the manager holds at the time of the
     * call.
     */
    public void refresh() {
        tv_car_number.setText(Type5001Manager.getInstance().getCar_number());
        tv_car_name.setText(Type5001Manager.getInstance().getCar_name());
        tv_s_name.setText(Type5001Manager.getInstance().getS_prev_owner_company());
    }




    /**
     * The reject button makes no request and leaves the reset to the host activity; the confirm
     * button makes a network call first.
     */
    private void setListener() {
        // 거절 시 초기화
        btn_no.setOnClickListener(v -> mListener.onReset());
        // 판매 확정
        btn_yes.setOnClickListener(v -> taskSangsa_sellInfoE());
    }


    // 성사 - 매도인 - 판매정보 - 판매금액확정
    private void taskSangsa_sellInfoE() {
        // Only the action id from SharedManager is sent; the server identifies the sale from it.
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .sangsa_sellInfoE(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Any rst_code other than 0, a JSON error or a failed call leaves the screen
                    // as it is, so the user can press confirm again.
                    if(response.getInt("rst_code") == 0) {
                        mListener.onNext();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }



}
