/*
 * Drives one form step that collects a date, a mileage, two yes/no radio pairs, an image file from
 * Type5001SignDialog and an agreement checkbox, then sends them to the server. refresh fills the
 * views from the shared Type5001Manager singleton, and setListener wires up the date picker, the
 * sign dialog and the next button. The next button checks the inputs in a fixed order and only
 * then calls taskSangsa_sellInfo5. That method uploads the fields together with the file and calls
 * the host's onNext when the reply carries rst_code 0. mSignFile is the state shared between the
 * dialog callback and the submit.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseFragment;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.type5000.model.Type5001Manager;
import com.nordavel.doc.type5000.util.OnType5001Listener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_06Fragment extends BaseFragment {

    private OnType5001Listener mListener;

    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.btn_date)
    ImageButton btn_date;

    @BindView(R.id.edt_km)
    EditText edt_km;

    @BindView(R.id.rb_accident_01)
    RadioButton rb_accident_01;

    @BindView(R.id.rb_accident_02)
    RadioButton rb_accident_02;

    @BindView(R.id.rb_flooding_01)
    RadioButton rb_flooding_01;

    @BindView(R.id.rb_flooding_02)
    RadioButton rb_flooding_02;

    @BindView(R.id.tv_s_name)
    TextView tv_s_name;

    @BindView(R.id.tv_s_tel)
    TextView tv_s_tel;

    @BindView(R.id.iv_sign)
    ImageView iv_sign;

    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Stays null until the sign dialog returns a file, and the next button refuses to submit while
     * it is null. The same file is shown in iv_sign and uploaded as the "image" part.
     */
    private File mSignFile = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cast to OnType5001Listener, so an activity that does not implement
        // it throws ClassCastException here. When the context is not an Activity, mListener stays
        // null.
        if(context instanceof Activity) {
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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_type_5001_06, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        setListener();
    }

    private void init() {
    }

    /**
     * Copies the values held in Type5001Manager into the views. For each radio pair, "1" checks
     * the first button, "2" checks the second, and any other value, including an empty string,
     * falls back to the first. Each pair therefore ends with exactly one button checked.
     */
    public void refresh() {
        tv_date.setText(Type5001Manager.getInstance().getS_getcar_date());
        edt_km.setText(Type5001Manager.getInstance().getS_getcar_mileage());

        if(Type5001Manager.getInstance().getS_getcar_crash().equals("1")) {
            rb_accident_01.setChecked(true);
            rb_accident_02.setChecked(false);
        } else if(Type5001Manager.getInstance().getS_getcar_crash().equals("2")) {
            rb_accident_01.setChecked(false);
            rb_accident_02.setChecked(true);
        } else {
            rb_accident_01.setChecked(true);
            rb_accident_02.setChecked(false);
        }

        if(Type5001Manager.getInstance().getS_getcar_flood().equals("1")) {
            rb_flooding_01.setChecked(true);
            rb_flooding_02.setChecked(false);
        } else if(Type5001Manager.getInstance().getS_getcar_flood().equals("2")) {
            rb_flooding_01.setChecked(false);
            rb_flooding_02.setChecked(true);
        } else {
            rb_flooding_01.setChecked(true);
            rb_flooding_02.setChecked(false);
        }

        tv_s_name.setText(Type5001Manager.getInstance().getS_name());
        tv_s_tel.setText(Type5001Manager.getInstance().getS_tel());
    }

    private void setListener() {
        // 날짜
        btn_date.setOnClickListener((view -> setDate()));

        // 사인
        iv_sign.setOnClickListener((view -> new Type5001SignDialog(file -> {
            // The file is stored before it is decoded, so a later submit uploads the same file
            // that is displayed. The dialog is shown through the root activity's fragment manager.
            mSignFile = file;

            //실제경로에서 비트맵 가져오기
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

            //이미지뷰에 비트맵 세팅
            iv_sign.setImageBitmap(bitmap);
        }).show(ObserverManager.getRoot().getFragmentManager(), "dialog")));

        // 다음
        btn_next.setOnClickListener((view -> {
            // The checks run in this order: empty date or mileage, then no sign file, then
            // agreement unchecked. The first one that fails shows its toast and stops, so one tap
            // shows at most one message. The text is trimmed first, so a mileage made only of
            // spaces counts as empty.
            if(tv_date.getText().toString().trim().length() == 0 || edt_km.getText().toString().trim().length() == 0) {
                Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_please_all_input), Toast.LENGTH_SHORT).show();
                return;
            }

            if(mSignFile == null) {
                Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_sign), Toast.LENGTH_SHORT).show();
                return;
            }

            if(!cb_agree.isChecked()) {
                Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_agree), Toast.LENGTH_SHORT).show();
                return;
            }

            taskSangsa_sellInfo5();
        }));
    }

    /**
     * Opens a date picker preset to today. The month parsed from "MM" is one-based, but
     * DatePickerDialog expects zero-based months. That is why one is subtracted: "03" becomes 2.
     */
    private void setDate() {
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        int year = Integer.parseInt(yearFormat.format(now));
        int month = (Integer.parseInt(monthFormat.format(now))-1);
        int date = Integer.parseInt(dayFormat.format(now));

        DatePickerDialog dpd = new DatePickerDialog(ObserverManager.getContext(), R.style.datepicker, (view, year1, monthOfYear, dayOfMonth) -> {

            // The picker reports a zero-based month, so one is added back, and both month and day
            // are zero-padded to two digits. For example, month index 2 and day 5 in year Y give
            // "Y-03-05".
            String mm = (monthOfYear+1)+"";
            String dd = dayOfMonth+"";

            if((monthOfYear+1)<10) mm = "0"+mm;
            if(dayOfMonth<10) dd = "0"+dd;

            tv_date.setText(year1+"-"+mm+"-"+dd);
        }, year, month, date);
        dpd.show();
    }

    /**
     * Reads the current view state rather than Type5001Manager, so edits made after refresh are
     * what gets sent. Each radio pair is sent as 1 when its first button is checked and as 2
     * otherwise.
     */
    private void taskSangsa_sellInfo5() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        params.put("date", tv_date.getText().toString().trim());
        params.put("km", edt_km.getText().toString().trim());
        if(rb_accident_01.isChecked()) {
            params.put("accident", 1);
        } else {
            params.put("accident", 2);
        }

        if(rb_flooding_01.isChecked()) {
            params.put("flooding", 1);
        } else {
            params.put("flooding", 2);
        }

        params.putFile("image", mSignFile);

        // The plain fields and the file part go to sangsa_sellInfo5 on the BASE_APP client as two
        // separate maps.
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).sangsa_sellInfo5(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Only rst_code 0 advances to the next step. Any other code, a missing key
                    // (logged through the JSONException) or onFailed leaves this screen as it is.
                    if(jsonObject.getInt("rst_code") == 0) {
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
