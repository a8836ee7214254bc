/*
 * Drives one work item's home screen from the action type held in SharedManager. On every resume,
 * refresh chooses which of the four panels (sign, help, photo, destroy) are visible and whether
 * the two-tab bar shows, refreshes them, then taskGetInfo posts the action id and type to the
 * server and fills the car header, the row values, the photo panel's contact and the sign panel's
 * state. A missing type, or a server rst_code of 8, opens CallActivity and finishes this screen.
 * Camera, album and address picker results come back through onActivityResult, which writes into
 * whichever panel the visible state and the photo panel's mPhotoType select.
 */
package com.nordavel.doc.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.nordavel.doc.common.view.TableRowView;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.gallery.ImageManager;
import com.nordavel.doc.gallery.ImageRotation;
import com.nordavel.doc.home.view.HomeDestroyView;
import com.nordavel.doc.home.view.HomeHelpView;
import com.nordavel.doc.home.view.HomePhotoView;
import com.nordavel.doc.home.view.HomeSignView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The fields are filled by the generated HomeActivity_ViewBinding when ButterKnife.bind runs, so
 * they are null until onCreate reaches that call.
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.btn_close) ImageButton btn_close;
    @BindView(R.id.tv_car_number) TextView tv_car_number;
    @BindView(R.id.tv_car_name) TextView tv_car_name;
    @BindView(R.id.tr_01) TableRowView tr_01;
    @BindView(R.id.tr_02) TableRowView tr_02;
    @BindView(R.id.rg_tab) RadioGroup rg_tab;
    @BindView(R.id.rb_tab_01) RadioButton rb_tab_01;
    @BindView(R.id.rb_tab_02) RadioButton rb_tab_02;
    @BindView(R.id.view_home_photo) HomePhotoView view_home_photo;
    @BindView(R.id.view_home_sign) HomeSignView view_home_sign;
    @BindView(R.id.view_home_help) HomeHelpView view_home_help;
    @BindView(R.id.view_home_destroy) HomeDestroyView view_home_destroy;

    /**
     * These are the request codes onActivityResult dispatches on; whichever panel starts the
     * camera, album or address picker must pass the same value for its result to be handled.
     */
    public static final int PICK_FROM_CAMERA = 2001;
    public static final int PICK_FROM_ALBUM = 2002;
    public static final int GET_ADDRESS = 2000;
    public static final int GET_ADDRESS_JOINT = 2003;

    /**
     * These are compared with SharedManager's action type. Only 1001, 1002, 2001 and 2002 have
     * cases in refresh; any other value matches none of them, so each panel keeps the visibility
     * it already had.
     */
    public static final String TYPE_1001 = "1001";
    public static final String TYPE_1002 = "1002";
    public static final String TYPE_2001 = "2001";
    public static final String TYPE_2002 = "2002";
    public static final String TYPE_3001 = "3001";
    public static final String TYPE_3002 = "3002";
    public static final String TYPE_4001 = "4001";
    public static final String TYPE_5001 = "5001";

    @Override
    public void setToolbar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before init and setListener, which use the bound views.
        ButterKnife.bind(this);
        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, not only the first, so a changed action type in
        // SharedManager or fresh server data is picked up each time.
        refresh();
    }

    private void init() {

    }

    private void refresh() {
        // With no action type there is no item to show, so the screen hands off to CallActivity
        // and returns before touching any panel.
        if(SharedManager.getInstance().getActionType() == null) {
            // FLAG_ACTIVITY_NO_USER_ACTION keeps this activity's onUserLeaveHint from being called
            // for this switch.
            startActivity(new Intent(ObserverManager.getContext(), CallActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
            finish();
            return;
        }

        // Each tabbed case below shows the first tab's panel, so the first tab is marked with it.
        rg_tab.check(R.id.rb_tab_01);

        switch (SharedManager.getInstance().getActionType()) {
            // Sign and help share the tab bar: sign shows under tab 1 and help stays hidden until
            // tab 2 is pressed. Through the listener, the sign panel reports whether tab 2 may be
            // used, which enables or disables it.
            case TYPE_1001:
                rg_tab.setVisibility(View.VISIBLE);
                view_home_sign.setVisibility(View.VISIBLE);
                view_home_help.setVisibility(View.GONE);
                view_home_photo.setVisibility(View.GONE);
                view_home_destroy.setVisibility(View.GONE);
                rb_tab_01.setText(ObserverManager.getContext().getResources().getString(R.string.home_tab_03));
                view_home_sign.refresh(new HomeSignView.HomeSignViewListener() {
                    @Override
                    public void onNextTabEnable(boolean enabled) {
                        rb_tab_02.setEnabled(enabled);
                    }
                });
                // Help is refreshed while still hidden so its content is ready when tab 2 reveals
                // it.
                view_home_help.refresh();
                break;

            // This uses the same two-tab layout, with photo under tab 1 and destroy under tab 2;
            // this branch does not touch tab 2's enabled state.
            case TYPE_1002:
                rg_tab.setVisibility(View.VISIBLE);
                view_home_sign.setVisibility(View.GONE);
                view_home_help.setVisibility(View.GONE);
                view_home_photo.setVisibility(View.VISIBLE);
                view_home_destroy.setVisibility(View.GONE);
                rb_tab_01.setText(ObserverManager.getContext().getResources().getString(R.string.home_tab_01));
                view_home_photo.refresh();
                // Destroy is refreshed while hidden for the same reason as help above.
                view_home_destroy.refresh();
                break;

            // For the single-panel types, the tab bar is hidden and only one panel is shown and
            // refreshed.
            case TYPE_2001:
                rg_tab.setVisibility(View.GONE);
                view_home_sign.setVisibility(View.GONE);
                view_home_help.setVisibility(View.VISIBLE);
                view_home_photo.setVisibility(View.GONE);
                view_home_destroy.setVisibility(View.GONE);
                view_home_help.refresh();
                break;

            case TYPE_2002:
                rg_tab.setVisibility(View.GONE);
                view_home_sign.setVisibility(View.GONE);
                view_home_help.setVisibility(View.GONE);
                view_home_photo.setVisibility(View.GONE);
                view_home_destroy.setVisibility(View.VISIBLE);
                view_home_destroy.refresh();
                break;
        }

        // The info request runs for every type after the panels are set, so its success handler
        // also writes into panels that are hidden.
        taskGetInfo();
    }

    /**
     * 리스너
     */
    private void setListener() {
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tab 1 shows the first panel of the pair and hides the second. The pair depends on the
        // type: every type other than TYPE_1001 uses photo and destroy. Only those two panels are
        // toggled, and the others keep their visibility.
        rb_tab_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedManager.getInstance().getActionType().equals(TYPE_1001)) {
                    view_home_sign.setVisibility(View.VISIBLE);
                    view_home_help.setVisibility(View.GONE);
                } else {
                    view_home_photo.setVisibility(View.VISIBLE);
                    view_home_destroy.setVisibility(View.GONE);
                }
            }
        });
        // This mirrors tab 1: it shows the second panel of the pair and hides the first.
        rb_tab_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedManager.getInstance().getActionType().equals(TYPE_1001)) {
                    view_home_sign.setVisibility(View.GONE);
                    view_home_help.setVisibility(View.VISIBLE);
                } else {
                    view_home_photo.setVisibility(View.GONE);
                    view_home_destroy.setVisibility(View.VISIBLE);
                }
            }
        });
        // When the photo panel reports a refresh, performClick on tab 2 both checks it and runs
        // its listener, switching to the destroy panel, and then both panels reload.
        view_home_photo.setHomePhotoViewListener(new HomePhotoView.HomePhotoViewListener() {
            @Override
            public void onRefresh() {
                rb_tab_02.performClick();
                view_home_photo.refresh();
                view_home_destroy.refresh();
            }
        });
    }

    /**
     * 정보요청
     */
    private void taskGetInfo() {
        // Posts the stored action id and type to the info endpoint; RetrofitJSONObject parses the
        // response and hands the JSONObject to the handler.
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        params.put("type", SharedManager.getInstance().getActionType());
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .getInfo(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject res) {
                try {
                    // rst_code 0 fills the screen. Keys are read one at a time, so a missing key
                    // throws JSONException after the earlier fields are already set, and the rest
                    // are skipped.
                    if (res.getInt("rst_code") == 0) {
                        tv_car_number.setText(res.getString("car_number"));          // 차량번호
                        tv_car_name.setText(res.getString("car_name"));              // 차명
                        tr_01.setValue(res.getString("type_name"));                  // 구분
                        tr_02.setValue(res.getString("request_type"));               // 의뢰구분
                        view_home_photo.setCall(res.getString("emp_name"), res.getString("emp_tel"));   // 전화
                        // The value is written straight into the sign panel's public field, and no
                        // refresh follows.
                        view_home_sign.mState = res.getInt("state");                 // Sign State
                    } else if (res.getInt("rst_code") == 8) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks return early, leaving every image and path unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        Bitmap bmImage;

        switch (requestCode) {
            case PICK_FROM_CAMERA:
                // A visible sign panel takes priority over the photo panel: it is asked to send
                // its document, and no path is handed to it here.
                if (view_home_sign.getVisibility() == View.VISIBLE) {
                    view_home_sign.sendDoc();
                } else {
                    // Camera results carry no path, so the image is read from the slot path the
                    // photo panel already holds. mPhotoType 1 to 3 picks those slots, and any
                    // other value, including 0, falls to slot 4. Each image is decoded with 600 by
                    // 600 limits and then rotated using the same file path before it is shown.
                    if (view_home_photo.mPhotoType == 1) {
                        bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath01), 600, 600);
                        bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath01);
                        view_home_photo.iv_image_01.setImageBitmap(bmImage);
                    } else if (view_home_photo.mPhotoType == 2) {
                        bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath02), 600, 600);
                        bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath02);
                        view_home_photo.iv_image_02.setImageBitmap(bmImage);
                    } else if (view_home_photo.mPhotoType == 3) {
                        bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath03), 600, 600);
                        bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath03);
                        view_home_photo.iv_image_03.setImageBitmap(bmImage);
                    } else {
                        bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath04), 600, 600);
                        bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath04);
                        view_home_photo.iv_image_04.setImageBitmap(bmImage);
                    }
                }
                break;

            case PICK_FROM_ALBUM:
                try {
                    // Only the first selected image is used. A null data intent, a missing extra
                    // or an empty list throws before anything is assigned; the exception is caught
                    // below, so the pick is ignored.
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
                    if (view_home_sign.getVisibility() == View.VISIBLE) {
                        // Unlike the camera case, the album path is first stored into the panel,
                        // so later code reads the picked file.
                        view_home_sign.mImagePath01 = images.get(0).getPath();
                        view_home_sign.sendDoc();
                    } else {
                        // Slots are chosen as in the camera case, 1 to 3 by mPhotoType and
                        // anything else to slot 4, with the slot's path replaced before decoding.
                        if (view_home_photo.mPhotoType == 1) {
                            view_home_photo.mImagePath01 = images.get(0).getPath();
                            bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath01), 600, 600);
                            bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath01);
                            view_home_photo.iv_image_01.setImageBitmap(bmImage);
                        } else if (view_home_photo.mPhotoType == 2) {
                            view_home_photo.mImagePath02 = images.get(0).getPath();
                            bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath02), 600, 600);
                            bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath02);
                            view_home_photo.iv_image_02.setImageBitmap(bmImage);
                        } else if (view_home_photo.mPhotoType == 3) {
                            view_home_photo.mImagePath03 = images.get(0).getPath();
                            bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath03), 600, 600);
                            bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath03);
                            view_home_photo.iv_image_03.setImageBitmap(bmImage);
                        } else {
                            view_home_photo.mImagePath04 = images.get(0).getPath();
                            bmImage = ImageManager.resizeDecodeFile(new File(view_home_photo.mImagePath04), 600, 600);
                            bmImage = ImageRotation.rotateBitmap(bmImage, view_home_photo.mImagePath04);
                            view_home_photo.iv_image_04.setImageBitmap(bmImage);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including one from decoding, is only logged.
                    e.printStackTrace();
                }
                break;

            case GET_ADDRESS:
                // Only the new-format address is shown; the post code and old address are not
                // used. The detail field is cleared and focused for fresh input.
                String address = data.getStringExtra("address_new");
                view_home_photo.tv_address.setText(address);
                view_home_photo.edt_address.setText("");
                view_home_photo.edt_address.requestFocus();
                break;

            // address is the variable declared in the GET_ADDRESS case, since all cases share one
            // switch scope. The joint address gets the same treatment in its own fields.
            case GET_ADDRESS_JOINT:
                address = data.getStringExtra("address_new");
                view_home_photo.tv_address_joint.setText(address);
                view_home_photo.edt_address_joint.setText("");
                view_home_photo.edt_address_joint.requestFocus();
                break;
        }
    }
}
