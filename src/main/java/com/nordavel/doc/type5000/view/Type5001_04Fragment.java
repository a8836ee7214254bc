/*
 * Handles the tax invoice and cash receipt choices of the Type5001 flow. refresh() shows the tax
 * price from Type5001Manager, formatted by StrManager.getComma with "원" appended. It also sets two
 * pairs of radio buttons from the stored flags. The next button posts both choices as 1 or 2 with
 * the action ID from SharedManager, without any input check, and a response with rst_code 0 calls
 * the host listener's onNext.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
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
import com.nordavel.doc.common.util.StrManager;
import com.nordavel.doc.type5000.model.Type5001Manager;
import com.nordavel.doc.type5000.util.OnType5001Listener;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_04Fragment extends BaseFragment
{
//리스너
    private OnType5001Listener mListener;

//BindView
    @BindView(R.id.root_view) RelativeLayout root_view;

    /**
     * Display only: refresh sets it, and the amount is not sent with the request.
     */
    @BindView(R.id.tv_tax_price) TextView tv_tax_price;
    /**
     * Two pairs of choices; in each pair the first button maps to 1 and the second to 2 in
     * taskSangsa_sellInfo3.
     */
    @BindView(R.id.rb_tax_01) RadioButton rb_tax_01;
    @BindView(R.id.rb_tax_02) RadioButton rb_tax_02;
    @BindView(R.id.rb_receipt_01) RadioButton rb_receipt_01;
    @BindView(R.id.rb_receipt_02) RadioButton rb_receipt_02;

    @BindView(R.id.btn_next) Button btn_next;

//Override
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof Activity)
        {
            // The host activity must implement OnType5001Listener or this cast throws
            // ClassCastException.
            mListener = (OnType5001Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false since the fragment manager attaches the view to container.
        return inflater.inflate(R.layout.fragment_type_5001_04, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        init();
        setListener();
    }

//세금계산서 및 현금영수증 설정
    public void refresh()
    {
        tv_tax_price.setText(StrManager.getComma(Type5001Manager.getInstance().getTax_price())+"원");
        // A stored "1" or "2" checks the matching tax button; any other value, such as "",
        // defaults to rb_tax_01.
        if(Type5001Manager.getInstance().getS_tax_billyn().equals("1"))
        {
            rb_tax_01.setChecked(true);
            rb_tax_02.setChecked(false);
        }
        else if(Type5001Manager.getInstance().getS_tax_billyn().equals("2"))
        {
            rb_tax_01.setChecked(false);
            rb_tax_02.setChecked(true);
        }
        else
        {
            rb_tax_01.setChecked(true);
            rb_tax_02.setChecked(false);
        }

        // The cash receipt flag follows the same rule, independently of the tax flag.
        if(Type5001Manager.getInstance().getS_cash_billyn().equals("1"))
        {
            rb_receipt_01.setChecked(true);
            rb_receipt_02.setChecked(false);
        }
        else if(Type5001Manager.getInstance().getS_cash_billyn().equals("2"))
        {
            rb_receipt_01.setChecked(false);
            rb_receipt_02.setChecked(true);
        }
        else
        {
            rb_receipt_01.setChecked(true);
            rb_receipt_02.setChecked(false);
        }
    }

//리스너
    private void setListener()
    {
        // Sends straight away, since both pairs are radio choices with nothing to validate.
        btn_next.setOnClickListener(v ->
        {
            taskSangsa_sellInfo3();
        });
    }

//Server
    private void taskSangsa_sellInfo3()
    {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        // Only rb_tax_01 is tested, so 2 is sent when rb_tax_02 is checked and also when neither
        // is.
        if(rb_tax_01.isChecked())
        {
            params.put("tax",1);
        }
        else
        {
            params.put("tax",2);
        }
        // Same rule for the receipt pair: anything but rb_receipt_01 checked sends 2.
        if(rb_receipt_01.isChecked())
        {
            params.put("receipt",1);
        }
        else
        {
            params.put("receipt",2);
        }

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).sangsa_sellInfo3(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler()
        {
            @Override
            public void onSuccess(JSONObject response)
            {
                try
                {
                    // Only rst_code 0 advances; other codes and a JSONException from a missing
                    // rst_code leave this step on screen.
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
