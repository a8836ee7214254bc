/*
 * Shows a status message and a linked web page for the current action. onCreate binds the views,
 * sets up the WebView, then requests the record by the id and type held in SharedManager. On
 * result code 0, the HTML message fills tv_state and link_0 loads into the WebView. On code 8, the
 * activity opens CallActivity and closes itself. The close and confirm buttons both just finish
 * the activity, so this screen sends nothing back to the server.
 */
package com.nordavel.doc.type3000;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class Type3001Activity extends BaseActivity {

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
    setContentView(R.layout.activity_type_3001);
    // Binding has to follow setContentView, because the annotated fields stay null until it runs.
    ButterKnife.bind(this);
    setToolbar();

    // With the wide viewport set below, a page first opens zoomed out to fit the view's width.
    web_view.getSettings().setLoadWithOverviewMode(true);
    //  웹뷰가 설정된 WebView의 크기에 맞춰지도록 설정
    web_view.getSettings().setUseWideViewPort(true);
    //  화면에 WebView를 확대/축소하는 기능
    web_view.getSettings().setDisplayZoomControls(false);

    init();
    setListener();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  private void init() {
    taskCar_getInfo();
  }

  private void setListener() {
    btn_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    btn_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * The id and type both come from SharedManager, so the current action must already be stored
   * there before this screen starts.
   */
  private void taskCar_getInfo() {
    RetrofitParams params = new RetrofitParams();
    params.put("id", SharedManager.getInstance().getActionId());
    params.put("type", SharedManager.getInstance().getActionType());

    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).car_getInfo(params.getParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          // Any other code leaves the layout's defaults in place. A missing key throws
          // JSONException, which is only logged.
          if (response.getInt("rst_code") == 0) {
            tv_state.setText(Html.fromHtml(response.getString("tab_msg_0")));
            web_view.loadUrl(response.getString("link_0"));
          } else if (response.getInt("rst_code") == 8) {
            // FLAG_ACTIVITY_NO_USER_ACTION keeps this hand-over from counting as a user leaving
            // this activity.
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
}
