/*
 * Shows a 4001 action: onCreate sets up the WebView and starts loading the screen's content from
 * park_getInfo for the action id and type in SharedManager. rst_code 0 fills the HTML message and
 * loads link_0, while 8 hands over to CallActivity. The confirm button sends state 1 through
 * park_updateState with a loading indicator, and the screen closes only on rst_code 0.
 */
package com.nordavel.doc.type4000;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.home.CallActivity;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Screen of action type 4001: one HTML message and one web page from park_getInfo. Confirm sends
 * state 1 and closes once the server accepts; close only closes.
 */
public class Type4001Activity extends BaseActivity {

  @BindView(R.id.btn_close)
  ImageButton btn_close;
  @BindView(R.id.tv_state)
  TextView tv_state;
  @BindView(R.id.web_view)
  WebView web_view;
  @BindView(R.id.btn_confirm)
  Button btn_confirm;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_type_4001);
    // setContentView must come first, because ButterKnife looks up the bound views in the layout
    // it installs.
    ButterKnife.bind(this);
    setToolbar();

    // Overview mode with a wide viewport scales the page to the screen width; the on-screen zoom
    // buttons stay hidden.
    web_view.getSettings().setLoadWithOverviewMode(true);
    web_view.getSettings().setUseWideViewPort(true);
    web_view.getSettings().setDisplayZoomControls(false);

    // The request starts before the listeners are set, but its reply arrives asynchronously, so
    // the buttons are already live while it is pending.
    taskPark_getInfo();
    setListener();
  }

  private void setListener() {
    btn_close.setOnClickListener(view -> finish());
    btn_confirm.setOnClickListener(view -> taskPark_updateState());
  }

  /**
   * rst_code 0 fills the message and the page; rst_code 8 opens CallActivity and closes this
   * screen.
   */
  private void taskPark_getInfo() {
    RetrofitParams params = new RetrofitParams();
    params.put("id", SharedManager.getInstance().getActionId());
    params.put("type", SharedManager.getInstance().getActionType());

    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).park_getInfo(params.getParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          // Any code other than 0 or 8, and any network failure, leaves the message and the page
          // empty.
          if (response.getInt("rst_code") == 0) {
            tv_state.setText(Html.fromHtml(response.getString("tab_msg_0")));
            web_view.loadUrl(response.getString("link_0"));
          } else if (response.getInt("rst_code") == 8) {
            // rst_code 8 replaces this screen with CallActivity; finish() keeps the user from
            // coming back to it.
            startActivity(new Intent(ObserverManager.getContext(), CallActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
            finish();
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

  // 상태 변경: rst_code 0이면 완료 토스트 후 닫기
  private void taskPark_updateState() {
    // Every path clears the indicator: hideLoading() follows the try/catch in onSuccess and also
    // runs in onFailed.
    showLoading();

    RetrofitParams params = new RetrofitParams();
    params.put("id", SharedManager.getInstance().getActionId());
    // The request sends only the action id and a fixed state of 1, not the action type.
    params.put("state", 1);

    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).park_updateState(params.getParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          if (response.getInt("rst_code") == 0) {
            Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_send_complete), Toast.LENGTH_SHORT).show();
            // The screen closes only on rst_code 0; any other code leaves it open so confirm can
            // be tapped again.
            finish();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        hideLoading();
      }

      @Override
      public void onFailed() {
        hideLoading();
      }
    });
  }
}
