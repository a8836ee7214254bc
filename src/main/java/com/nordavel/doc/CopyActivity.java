/*
 * Screen with a bound toolbar whose first left button closes it. onCreate sets the layout, binds
 * the views, then runs setToolbar, init and setListener in that order. task posts a request
 * through the shared Retrofit client and reads rst_code from the JSON reply.
 */
package com.nordavel.doc;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.view.ToolbarView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CopyActivity extends BaseActivity {
    @BindView(R.id.toolbar)     ToolbarView         toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy);
        // Binding must follow setContentView and come before setToolbar, since setToolbar
        // dereferences the toolbar field that this call fills.
        ButterKnife.bind(this);

        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {

    }

    private void task() {
        RetrofitParams params = new RetrofitParams();
        params.put("", "");
        // Builds a service from the client for BASE_APP and prepares park_getInfo with the
        // parameter map; the resulting Call is handed to RetrofitJSONObject with the success and
        // failure handlers.
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .park_getInfo( params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A reply without rst_code throws JSONException, which is only printed.
                    response.getInt("rst_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void setListener() {

    }

    @Override
    public void setToolbar() {
        // Only the first left button acts; the other three callbacks are empty.
        toolbar.setSelectedListener(new ToolbarView.OnSelectedListener() {
            @Override
            public void onBtnLeftOne() {
                finish();
            }
            @Override
            public void onBtnLeftTwo() {}
            @Override
            public void onBtnRightOne() {}
            @Override
            public void onBtnRightTwo() {}
        });
    }

}
