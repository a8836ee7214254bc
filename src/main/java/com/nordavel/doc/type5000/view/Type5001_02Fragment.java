/*
 * Second step screen: it shows the car number and name from Type5001Manager, a pair of radio
 * buttons for the sell type, and the writer's name and phone, prefilled from the same record and
 * editable. Next checks that both text fields hold text, then posts the choices to the
 * sangsa_sellInfo1 endpoint with the stored action id. It advances through
 * OnType5001Listener.onNext only when the reply's rst_code is 0. The entered values go only to the
 * server; this class does not write them back to Type5001Manager.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_02Fragment extends BaseFragment {

    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.rb_01)
    RadioButton rb_01;
    @BindView(R.id.rb_02)
    RadioButton rb_02;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_tel)
    EditText edt_tel;
    @BindView(R.id.btn_next)
    Button btn_next;

    private OnType5001Listener mListener;

    public Type5001_02Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // As in the first step, the host activity must implement OnType5001Listener or this cast
        // fails.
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
        return inflater.inflate(R.layout.fragment_type_5001_02, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setListener();
    }


    /**
     * Maps the stored sell type onto the radios: "1" checks rb_01, "2" checks rb_02, and any other
     * value, including the "" left by reset, falls back to rb_01. Both radios are set on each
     * call, so exactly one ends up checked.
     */
    public void refresh() {

        if (Type5001Manager.getInstance().getS_car_sell_type().equals("1")) {
            rb_01.setChecked(true);
            rb_02.setChecked(false);
        } else if (Type5001Manager.getInstance().getS_car_sell_type().equals("2")) {
            rb_01.setChecked(false);
            rb_02.setChecked(true);
        } else {
            rb_01.setChecked(true);
            rb_02.setChecked(false);
        }

        tv_car_number.setText(Type5001Manager.getInstance().getCar_number());
        tv_car_name.setText(Type5001Manager.getInstance().getCar_name());

        edt_name.setText(Type5001Manager.getInstance().getS_doc_writer());
        edt_tel.setText(Type5001Manager.getInstance().getS_doc_writer_tel());

    }

    private void init() {

    }

    private void setListener() {
        btn_next.setOnClickListener(v -> {
            // The trimmed length is tested, so input of only spaces counts as empty: it shows the
            // toast and sends nothing.
            if (edt_name.getText().toString().trim().length() == 0 ||
                    edt_tel.getText().toString().trim().length() == 0) {

                Toast.makeText(ObserverManager.getContext(),
                        ObserverManager.getContext().getResources().getString(R.string.toast_please_all_input),
                        Toast.LENGTH_SHORT).show();

                return;
            }

            taskSangsa_sellInfo1();
        });
    }

    private void taskSangsa_sellInfo1() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());

        // type is 1 when rb_01 is checked and 2 otherwise, matching the "1" and "2" values that
        // refresh reads.
        if (rb_01.isChecked()) {
            params.put("type", 1);
        } else {
            params.put("type", 2);
        }

        // The same trimmed strings that passed validation are sent.
        params.put("name", edt_name.getText().toString().trim());
        params.put("tel", edt_tel.getText().toString().trim());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .sangsa_sellInfo1(params.getParams());

        // The handler advances only on rst_code 0, and any other code leaves the screen as it is.
        // A reply without rst_code throws JSONException, which is only printed.
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("rst_code") == 0) {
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
