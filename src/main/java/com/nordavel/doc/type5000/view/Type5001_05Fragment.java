/*
 * Collects the delivery details for the Type5001 flow: one of three type choices, an address with
 * postcode, and a name and phone number. refresh() loads them from Type5001Manager, and setAddress
 * receives the address search result, keeping its postcode in mPostCode. The next button requires
 * all four text fields to be non-blank. It then posts everything with the action ID from
 * SharedManager, and rst_code 0 calls the host listener's onNext. Unlike Type5001_03Fragment,
 * nothing is written back to Type5001Manager on success.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.nordavel.doc.address.AddressActivity;
import com.nordavel.doc.common.BaseFragment;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.type5000.Type5001Activity;
import com.nordavel.doc.type5000.model.Type5001Manager;
import com.nordavel.doc.type5000.util.OnType5001Listener;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_05Fragment extends BaseFragment
{
//리스너
    private OnType5001Listener mListener;

//BindView
    @BindView(R.id.root_view) RelativeLayout root_view;

    /**
     * Read by taskSangsa_sellInfo4 in the order rb_01, rb_02, otherwise type 3.
     */
    @BindView(R.id.rb_01) RadioButton rb_01;
    @BindView(R.id.rb_02) RadioButton rb_02;
    @BindView(R.id.rb_03) RadioButton rb_03;

    /**
     * Filled only by refresh or setAddress; the next button requires it to be non-blank.
     */
    @BindView(R.id.tv_address1) TextView tv_address1;
    @BindView(R.id.edt_address2) EditText edt_address2;
    @BindView(R.id.edt_name) EditText edt_name;
    @BindView(R.id.edt_tel) EditText edt_tel;

    @BindView(R.id.btn_address) Button btn_address;

    @BindView(R.id.btn_next) Button btn_next;

//초기값
    private String mPostCode = "";

//Override
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof Activity)
        {
            // The host activity must implement OnType5001Listener or this cast throws
            // ClassCastException; for other contexts mListener stays null.
            mListener = (OnType5001Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Lets the fragment contribute to the options menu, so the host calls its menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_type_5001_05, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        init();
        setListener();
    }

//배송 정보 설정
    public void refresh()
    {
        // A stored "1", "2" or "3" checks the matching button; any other value, for example "",
        // checks rb_01.
        if(Type5001Manager.getInstance().getS_deliv_gubun().equals("1"))
        {
            rb_01.setChecked(true);
            rb_02.setChecked(false);
            rb_03.setChecked(false);
        }
        else if(Type5001Manager.getInstance().getS_deliv_gubun().equals("2"))
        {
            rb_01.setChecked(false);
            rb_02.setChecked(true);
            rb_03.setChecked(false);
        }
        else if(Type5001Manager.getInstance().getS_deliv_gubun().equals("3"))
        {
            rb_01.setChecked(false);
            rb_02.setChecked(false);
            rb_03.setChecked(true);
        }
        else
        {
            rb_01.setChecked(true);
            rb_02.setChecked(false);
            rb_03.setChecked(false);
        }

        tv_address1.setText(Type5001Manager.getInstance().getS_deliv_address());
        edt_address2.setText(Type5001Manager.getInstance().getS_deliv_address2());
        edt_name.setText(Type5001Manager.getInstance().getS_deliv_name());
        edt_tel.setText(Type5001Manager.getInstance().getS_deliv_tel());
        // Reloads the stored postcode so it is still sent when no new address is searched.
        mPostCode = Type5001Manager.getInstance().getS_deliv_zipcode();
    }

//리스너
    private void setListener()
    {
        //주소 검색 화면 호출 (요청 코드 2005)
        btn_address.setOnClickListener(v -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), AddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION),Type5001Activity.GET_ADDRESS_TYPE_5001_05));

        btn_next.setOnClickListener(v ->
        {
            // Trimmed values are checked, so spaces alone count as missing; the postcode and type
            // are not part of this check.
            if(tv_address1.getText().toString().trim().length() == 0||
                    edt_address2.getText().toString().trim().length() == 0||
                    edt_name.getText().toString().trim().length() == 0||
                    edt_tel.getText().toString().trim().length() == 0)
            {
                Toast.makeText(ObserverManager.getContext(),ObserverManager.getContext().getResources().getString(R.string.toast_please_all_input), Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Reached only when all four fields hold text.
                taskSangsa_sellInfo4();
            }
        });
    }

//사용자 정의 함수
    //선택한 주소와 우편번호를 설정한다
    public void setAddress(String address,String post_code)
    {
        tv_address1.setText(address);

        // Clears the detail line so a detail typed for the previous address is not sent with the
        // new base address.
        edt_address2.setText("");

        // Sent as zipcode by taskSangsa_sellInfo4; whatever refresh or setAddress last stored goes
        // out unchecked.
        mPostCode = post_code;
    }

//Server
    private void taskSangsa_sellInfo4()
    {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        // rb_01 wins if several are checked; when rb_01 and rb_02 are both unchecked, 3 is sent
        // even if rb_03 is unchecked too.
        if(rb_01.isChecked())
        {
            params.put("type",1);
        }
        else if(rb_02.isChecked())
        {
            params.put("type",2);
        }
        else
        {
            params.put("type",3);
        }

        params.put("address1",tv_address1.getText().toString().trim());
        params.put("address2",edt_address2.getText().toString().trim());
        params.put("zipcode",mPostCode);
        params.put("name",edt_name.getText().toString().trim());
        params.put("tel",edt_tel.getText().toString().trim());

        // Same client setup as the other steps, but the request goes to the sangsa_sellInfo4 call.
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).sangsa_sellInfo4(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler()
        {
            @Override
            public void onSuccess(JSONObject response)
            {
                try
                {
                    // Only rst_code 0 moves on; any other code, or a JSONException when rst_code
                    // is missing, keeps this step on screen.
                    if(response.getInt("rst_code") == 0)
                    {
                        mListener.onNext();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed()
            {

            }
        });
    }

//ETC
    private void init()
    {

    }
}
