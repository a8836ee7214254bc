/*
 * Runs a four-tab step screen for the current action, backed by one Type3002 model loaded from the
 * server. taskCar_getInfo fills mType3002. It then either unlocks every tab or passes the server's
 * state_confirm to setTab, which enables tabs up to that state. setStep swaps the visible step
 * view, refreshes it from the model, and sets the message and confirm button. For TYPE_3001,
 * confirm only moves to the next tab. For other types, confirm posts the tab number, and a
 * successful reply advances the tabs. Images picked in onActivityResult upload one at a time
 * through taskImageUpload, and every method shares mType3002.
 */
package com.nordavel.doc.type3000;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.home.CallActivity;
import com.nordavel.doc.home.HomeActivity;
import com.nordavel.doc.type3000.model.Type3002;
import com.nordavel.doc.type3000.view.Type3002Tab01View;
import com.nordavel.doc.type3000.view.Type3002Tab02View;
import com.nordavel.doc.type3000.view.Type3002Tab03View;
import com.nordavel.doc.type4000.model.Type4001Image;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type3002Activity extends BaseActivity {

  @BindView(R.id.btn_close)
  ImageButton btn_close;

  @BindView(R.id.btn_confirm)
  Button btn_confirm;

  @BindView(R.id.rb_tab_01)
  RadioButton rb_tab_01;
  @BindView(R.id.rb_tab_02)
  RadioButton rb_tab_02;
  @BindView(R.id.rb_tab_03)
  RadioButton rb_tab_03;
  @BindView(R.id.rb_tab_04)
  RadioButton rb_tab_04;

  @BindView(R.id.view_tab_line_01)
  View view_tab_line_01;
  @BindView(R.id.view_tab_line_02)
  View view_tab_line_02;
  @BindView(R.id.view_tab_line_03)
  View view_tab_line_03;
  @BindView(R.id.view_tab_line_04)
  View view_tab_line_04;

  @BindView(R.id.tv_state)
  TextView tv_state;

  @BindView(R.id.view_step_01)
  Type3002Tab01View view_step_01;
  @BindView(R.id.view_step_02)
  Type3002Tab01View view_step_02;
  @BindView(R.id.view_step_03)
  Type3002Tab02View view_step_03;
  @BindView(R.id.view_step_04)
  Type3002Tab03View view_step_04;

  /**
   * Stays null until taskCar_getInfo gets code 0. setStep treats null as a reason to leave for
   * CallActivity. onActivityResult and the update and upload tasks read it directly, so they rely
   * on an earlier successful load.
   */
  private Type3002 mType3002 = null;

  /**
   * Request code checked in onActivityResult; a picker must be started with this value for its
   * images to be handled.
   */
  public static final int PICK_FROM_ALBUM = 1;  // 앨범에서 가져오기

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_type_3002);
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
    taskCar_getInfo();
  }

  private void setListener() {
    btn_close.setOnClickListener(view -> {
      finish();
    });

    rb_tab_01.setOnClickListener(view -> {
      setStep(rb_tab_01);
    });
    rb_tab_02.setOnClickListener(view -> {
      setStep(rb_tab_02);
    });
    rb_tab_03.setOnClickListener(view -> {
      setStep(rb_tab_03);
    });
    rb_tab_04.setOnClickListener(view -> {
      setStep(rb_tab_04);
    });

    // For TYPE_3001, each press checks the next tab, and on tab 4 it selects tab 4 again, so
    // nothing changes. For other types, the checked tab's number (1 to 4) is sent, and the tab
    // moves only after the server replies with code 0.
    btn_confirm.setOnClickListener(view -> {
      if (SharedManager.getInstance().getActionType().equals(HomeActivity.TYPE_3001)) {
        if (rb_tab_01.isChecked()) {
          setStep(rb_tab_02);
        } else if (rb_tab_02.isChecked()) {
          setStep(rb_tab_03);
        } else if (rb_tab_03.isChecked()) {
          setStep(rb_tab_04);
        } else if (rb_tab_04.isChecked()) {
          setStep(rb_tab_04);
        }
      } else {
        if (rb_tab_01.isChecked()) {
          taskCar_updateState(1);
        } else if (rb_tab_02.isChecked()) {
          taskCar_updateState(2);
        } else if (rb_tab_03.isChecked()) {
          taskCar_updateState(3);
        } else if (rb_tab_04.isChecked()) {
          taskCar_updateState(4);
        }
      }
    });
  }

  /**
   * state is the highest confirmed step; it enables tabs 1 through state+1, capped at 4, and opens
   * the last enabled one. For example, state 1 enables tabs 1 and 2 and opens tab 2, while state 3
   * or 4 enables all four and opens tab 4. Any other value, such as 5 or -1, changes nothing.
   */
  private void setTab(int state) {
    if (state == 0) {
      rb_tab_01.setEnabled(true);
      rb_tab_02.setEnabled(false);
      rb_tab_03.setEnabled(false);
      rb_tab_04.setEnabled(false);
      view_tab_line_01.setVisibility(View.VISIBLE);
      view_tab_line_02.setVisibility(View.GONE);
      view_tab_line_03.setVisibility(View.GONE);
      view_tab_line_04.setVisibility(View.GONE);
      setStep(rb_tab_01);
    } else if (state == 1) {
      rb_tab_01.setEnabled(true);
      rb_tab_02.setEnabled(true);
      rb_tab_03.setEnabled(false);
      rb_tab_04.setEnabled(false);
      view_tab_line_02.setVisibility(View.VISIBLE);
      view_tab_line_02.setVisibility(View.VISIBLE);
      view_tab_line_03.setVisibility(View.GONE);
      view_tab_line_04.setVisibility(View.GONE);
      setStep(rb_tab_02);
    } else if (state == 2) {
      rb_tab_01.setEnabled(true);
      rb_tab_02.setEnabled(true);
      rb_tab_03.setEnabled(true);
      rb_tab_04.setEnabled(false);
      view_tab_line_03.setVisibility(View.VISIBLE);
      view_tab_line_02.setVisibility(View.VISIBLE);
      view_tab_line_03.setVisibility(View.VISIBLE);
      view_tab_line_04.setVisibility(View.GONE);
      setStep(rb_tab_03);
    } else if (state == 3 || state == 4) {
      rb_tab_01.setEnabled(true);
      rb_tab_02.setEnabled(true);
      rb_tab_03.setEnabled(true);
      rb_tab_04.setEnabled(true);
      view_tab_line_04.setVisibility(View.VISIBLE);
      view_tab_line_02.setVisibility(View.VISIBLE);
      view_tab_line_03.setVisibility(View.VISIBLE);
      view_tab_line_04.setVisibility(View.VISIBLE);
      setStep(rb_tab_04);
    }
  }

  /**
   * Every tab change goes through here: taps, confirm and setTab all pass in the RadioButton to
   * select, and it is checked here.
   */
  private void setStep(RadioButton rb) {
    // A tab tapped before the first response arrives also lands here, since the listeners are set
    // before the model loads.
    if (mType3002 == null) {
      startActivity(new Intent(ObserverManager.getContext(), CallActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
      finish();
      return;
    }

    rb.setChecked(true);
    if (rb == rb_tab_01) {
      view_step_01.setVisibility(View.VISIBLE);
      view_step_02.setVisibility(View.GONE);
      view_step_03.setVisibility(View.GONE);
      view_step_04.setVisibility(View.GONE);
      // Tabs 1 and 2 use the same view class, told apart only by the number passed here.
      view_step_01.refresh(mType3002, 1);
      tv_state.setText(Html.fromHtml(mType3002.getTab_msg_1()));
      btn_confirm.setEnabled(true);
    } else if (rb == rb_tab_02) {
      view_step_01.setVisibility(View.GONE);
      view_step_02.setVisibility(View.VISIBLE);
      view_step_03.setVisibility(View.GONE);
      view_step_04.setVisibility(View.GONE);
      view_step_02.refresh(mType3002, 2);
      tv_state.setText(Html.fromHtml(mType3002.getTab_msg_2()));
      btn_confirm.setEnabled(true);
    } else if (rb == rb_tab_03) {
      view_step_01.setVisibility(View.GONE);
      view_step_02.setVisibility(View.GONE);
      view_step_03.setVisibility(View.VISIBLE);
      view_step_04.setVisibility(View.GONE);
      // The callback stores the photo check in the model and enables confirm. Until it runs,
      // confirm stays disabled unless the model already holds the flag, so coming back to tab 3
      // after the check keeps confirm enabled.
      view_step_03.refresh(mType3002, () -> {
        mType3002.setArr_photo_check(true);
        btn_confirm.setEnabled(true);
      });
      tv_state.setText(Html.fromHtml(mType3002.getTab_msg_3()));
      if (mType3002.isArr_photo_check()) {
        btn_confirm.setEnabled(true);
      } else {
        btn_confirm.setEnabled(false);
      }
    } else if (rb == rb_tab_04) {
      view_step_01.setVisibility(View.GONE);
      view_step_02.setVisibility(View.GONE);
      view_step_03.setVisibility(View.GONE);
      view_step_04.setVisibility(View.VISIBLE);
      view_step_04.refresh(mType3002);
      tv_state.setText(Html.fromHtml(mType3002.getTab_msg_4()));
      btn_confirm.setEnabled(true);
    }
  }

  /**
   * The loading indicator covers the whole request. Every path ends in hideLoading, including
   * JSONException, because the catch falls through to it.
   */
  private void taskCar_getInfo() {
    showLoading();

    RetrofitParams params = new RetrofitParams();
    params.put("id", SharedManager.getInstance().getActionId());
    params.put("type", SharedManager.getInstance().getActionType());

    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).car_getInfo(params.getParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          if (response.getInt("rst_code") == 0) {
            // Each successful load builds a new model, so earlier images and flags are dropped.
            mType3002 = new Type3002();
            mType3002.setLink_0(response.getString("link_0"));
            mType3002.setLink_1(response.getString("link_1"));
            mType3002.setLink_2(response.getString("link_2"));
            mType3002.setTab_msg_0(response.getString("tab_msg_0"));
            mType3002.setTab_msg_1(response.getString("tab_msg_1"));
            mType3002.setTab_msg_2(response.getString("tab_msg_2"));
            mType3002.setTab_msg_3(response.getString("tab_msg_3"));
            mType3002.setTab_msg_4(response.getString("tab_msg_4"));

            mType3002.setState(response.getInt("state"));
            mType3002.setState_confirm(response.getInt("state_confirm"));

            JSONArray jsonArray = response.getJSONArray("arr_photo");
            for (int i = 0; i < jsonArray.length(); i++) {
              mType3002.getArr_photo().add(jsonArray.getString(i));
            }

            // Each user URL is kept twice: as a string in arr_photo_user, and as a type-1001 entry
            // in imageList, which taskCar_updateState later reads.
            JSONArray userJsonArray = response.getJSONArray("arr_photo_user");
            for (int i = 0; i < userJsonArray.length(); i++) {
              mType3002.getArr_photo_user().add(userJsonArray.getString(i));
              Type4001Image image = new Type4001Image();
              image.setUrl(userJsonArray.getString(i));
              image.setType(1001);
              mType3002.getImageList().add(image);
            }

            // One type-1002 entry with no URL is added while there are fewer than 20 entries. For
            // example, 3 user photos give 4 entries, while 20 give exactly 20.
            if (mType3002.getImageList().size() < 20) {
              Type4001Image image = new Type4001Image();
              image.setType(1002);
              mType3002.getImageList().add(image);
            }

            // TYPE_3001 opens every tab and starts on tab 1 whatever the server state is. Other
            // types follow state_confirm.
            if (SharedManager.getInstance().getActionType().equals(HomeActivity.TYPE_3001)) {
              rb_tab_01.setEnabled(true);
              rb_tab_02.setEnabled(true);
              rb_tab_03.setEnabled(true);
              rb_tab_04.setEnabled(true);
              view_tab_line_04.setVisibility(View.VISIBLE);
              view_tab_line_02.setVisibility(View.VISIBLE);
              view_tab_line_03.setVisibility(View.VISIBLE);
              view_tab_line_04.setVisibility(View.VISIBLE);
              setStep(rb_tab_01);
            } else {
              setTab(mType3002.getState_confirm());
            }
          } else if (response.getInt("rst_code") == 8) {
            startActivity(new Intent(ObserverManager.getContext(), CallActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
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

  /**
   * Sends the action id, the tab number as state, and a JSON array of every imageList URL with
   * non-zero length.
   */
  private void taskCar_updateState(int state) {
    showLoading();

    RetrofitParams params = new RetrofitParams();
    params.put("id", SharedManager.getInstance().getActionId());
    params.put("state", state);

    JsonArray array = new JsonArray();
    for (int i = 0; i < mType3002.getImageList().size(); i++) {
      if (mType3002.getImageList().get(i).getUrl().length() > 0) {
        array.add(mType3002.getImageList().get(i).getUrl());
      }
    }

    params.put("images", array);

    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).car_updateState(params.getParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          if (response.getInt("rst_code") == 0) {
            // For example, confirming on tab 2 sends 2, and setTab(2) then enables tab 3 and opens
            // it. A non-zero code leaves the tabs as they were, and the toast shows only after
            // state 4, the last tab.
            setTab(state);
            if (state == 4) {
              Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_send_complete), Toast.LENGTH_SHORT).show();
            }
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

  /**
   * Uploads imageList[position] from its local path and replaces that entry with the returned URL
   * as type 1001. It then calls itself with position+1, so files go up strictly one after another.
   */
  private void taskImageUpload(int position) {
    showLoading();

    RetrofitParams params = new RetrofitParams();
    params.putFile("image", mType3002.getImageList().get(position).getPath());

    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).imageUpload(params.getParams(), params.getFileParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject response) {
        try {
          if (response.getInt("rst_code") == 0) {
            mType3002.getImageList().get(position).setUrl(response.getString("image"));
            mType3002.getImageList().get(position).setType(1001);

            if (position < mType3002.getImageList().size() - 1) {
              // the next upload keeps the loading indicator shown
              taskImageUpload(position + 1);
              return;
            } else {
              // After the last upload, a type-1002 entry is added when fewer than 20 entries
              // exist, so 5 uploaded images become 6 entries. The tab 4 view is then redrawn once.
              if (mType3002.getImageList().size() < 20) {
                if (position == mType3002.getImageList().size() - 1) {
                  Type4001Image image = new Type4001Image();
                  image.setType(1002);
                  mType3002.getImageList().add(image);
                }
              }
              view_step_04.refresh(mType3002);
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        hideLoading();
      }

      // A failure, or a non-zero code above, ends the chain at this position: later entries stay
      // un-uploaded and the tab 4 view is not redrawn.
      @Override
      public void onFailed() {
        hideLoading();
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed pick returns early and leaves the current image list as it is.
    if (resultCode != RESULT_OK) {
      return;
    }

    if (requestCode == PICK_FROM_ALBUM) {
      ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
      // The picked files replace the whole list, including entries already uploaded. After the
      // chain, the list holds only these images plus at most one type-1002 entry.
      mType3002.setImageList(new ArrayList<>());
      for (FileInfo fileInfo : images) {
        Type4001Image image = new Type4001Image();
        image.setPath(fileInfo.getPath());
        mType3002.getImageList().add(image);
      }

      taskImageUpload(0);
    }
  }
}
