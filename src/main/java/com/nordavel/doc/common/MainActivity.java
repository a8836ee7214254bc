/*
 * Entry screen that checks permissions, contacts the server and decides where to go next. onCreate
 * checks the permissions for the running Android version; with all of them granted it calls
 * taskFirstConnect right away, and otherwise onRequestPermissionsResult calls it once every
 * permission is granted. A reply with rst_code 0 goes to onVersionCheck, which compares the
 * server's version with APP_VERSION. It then either shows an update dialog or calls gotoHome,
 * which opens the next screen and closes this one.
 */
package com.nordavel.doc.common;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.nordavel.doc.R;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.dialog.BasicDialog;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.util.LogManager;
import com.nordavel.doc.common.util.PermissionManager;
import com.nordavel.doc.home.CallActivity;
import com.nordavel.doc.home.HomeActivity;
import com.nordavel.doc.type3000.Type3002Activity;
import com.nordavel.doc.type4000.Type4001Activity;
import com.nordavel.doc.type5000.Type5001Activity;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MainActivity extends BaseActivity {
    /**
     * Request code passed with every permission request here and matched in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_CHECK = 1001;                                    // 권한 Request Code

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 33(안드로이드 13) 이상
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If any of the three is missing, all three are requested together.
            if(PermissionManager.permissionCheck(Manifest.permission.POST_NOTIFICATIONS)
                    && PermissionManager.permissionCheck(Manifest.permission.READ_MEDIA_IMAGES)
                    && PermissionManager.permissionCheck(Manifest.permission.CAMERA)) {
                taskFirstConnect();
            } else
                PermissionManager.requestPermissions(new String[] {
                        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA}, PERMISSION_CHECK);
        }
        // pie (안드로이드 9) 이상
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if(PermissionManager.permissionCheck(Manifest.permission.CAMERA))
                taskFirstConnect();
            else
                PermissionManager.requestPermissions(new String[] {Manifest.permission.CAMERA}, PERMISSION_CHECK);
        }
        // pie 미만
        else {
            // Below Android 9 external storage write access is needed as well as the camera.
            if(PermissionManager.permissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionManager.permissionCheck(Manifest.permission.CAMERA))
                taskFirstConnect();
            else
                PermissionManager.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_CHECK);
        }
    }

    // 버전 체크 (앱 최초 접속 이후 버전이 다를 경우 업데이트 유도)
    private void onVersionCheck(JSONObject json) {
        try {
            // Versions are split on dots and compared by the major part, then the minor part; any
            // further parts are ignored. Server 2.0.0 against app 1.5.3 forces an update, 1.6.0
            // against 1.5.3 offers one, and 1.5.0 against 1.5.9 goes home.
            String now_version = json.getString("version");
            String[] new_version = now_version.split("\\.");                    // .으로 쪼갬
            String[] app_version = App.APP_VERSION.split("\\.");

            if(Integer.parseInt(new_version[0]) > Integer.parseInt(app_version[0])) {           // 메이저 업데이트
                // Forced update: the left button only closes this screen and the right one opens
                // the store first, so neither leads home.
                BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                    @Override
                    public void onLeftButton() {
                        finish();
                    }

                    @Override
                    public void onCenterButton() {

                    }

                    @Override
                    public void onRightButton() {
                        updateInPlayMarket();
                        finish();
                    }
                });
                // Not cancelable, so back or an outside tap cannot dismiss it and one of the
                // buttons must be pressed.
                dialog.setCancelable(false);
                dialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.dialog_force_new_version_update));
                dialog.setBtnRight(ObserverManager.getContext().getResources().getString(R.string.yes));
                dialog.setBtnLeft(ObserverManager.getContext().getResources().getString(R.string.no));
                dialog.show(ObserverManager.getRoot().getFragmentManager(), "dialog");
            } else if(Integer.parseInt(new_version[0]) < Integer.parseInt(app_version[0])) {
                gotoHome();
            } else {
                if(Integer.parseInt(new_version[1]) > Integer.parseInt(app_version[1])) {       // 마이너 업데이트
                    // Optional update: the left button continues to gotoHome, and the right one
                    // opens the store and closes this screen.
                    BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                        @Override
                        public void onLeftButton() {
                            gotoHome();
                        }

                        @Override
                        public void onCenterButton() {

                        }

                        @Override
                        public void onRightButton() {
                            updateInPlayMarket();
                            finish();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.dialog_assign_new_version_update));
                    dialog.setBtnRight(ObserverManager.getContext().getResources().getString(R.string.yes));
                    dialog.setBtnLeft(ObserverManager.getContext().getResources().getString(R.string.no));
                    dialog.show(ObserverManager.getRoot().getFragmentManager(), "dialog");
                } else {
                    gotoHome();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void gotoHome() {
        // CallActivity is the target unless the launch intent carries ACTION_TYPE.
        Intent intent = new Intent(ObserverManager.getContext(), CallActivity.class);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on the activity
        // being left for this launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if(getIntent().getAction() != null && getIntent().getAction().equals(App.ACTION_TYPE)) {
            Bundle extras = getIntent().getExtras();
            // An ACTION_TYPE intent without extras throws NullPointerException here.
            Objects.requireNonNull(extras);
            intent.putExtras(extras);
            // The extras are copied onto the new intent, type and id are stored in SharedManager,
            // and the stored type picks the screen.
            SharedManager.getInstance().setActionType(getIntent().getStringExtra("type"));
            SharedManager.getInstance().setActionId(getIntent().getStringExtra("id"));
            LogManager.e("ACTION_TYPE", SharedManager.getInstance().getActionType());
            switch (SharedManager.getInstance().getActionType()) {
                // TYPE_3001 and TYPE_3002 both open Type3002Activity; unmatched types open
                // HomeActivity.
                case HomeActivity.TYPE_3001:
                    intent.setClass(ObserverManager.getContext(), Type3002Activity.class);
                    break;
                case HomeActivity.TYPE_3002:
                    intent.setClass(ObserverManager.getContext(), Type3002Activity.class);
                    break;
                case HomeActivity.TYPE_4001:
                    intent.setClass(ObserverManager.getContext(), Type4001Activity.class);
                    break;
                case HomeActivity.TYPE_5001:
                    intent.setClass(ObserverManager.getContext(), Type5001Activity.class);
                    break;

                default:
                    intent.setClass(ObserverManager.getContext(), HomeActivity.class);
                    break;
            }

        }
        startActivity(intent);
        // Finishing means back does not return to this screen.
        finish();
    }

    /**
     * @desc : Play마켓 이동
     */
    private void updateInPlayMarket() {
        final String appName = this.getPackageName();
        try {
            // Tries the store app's market scheme first and falls back to the web page when no
            // activity handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        }
    }

    private void taskFirstConnect() {
        RetrofitParams params = new RetrofitParams();
        // Sends the device's ANDROID_ID, the OS name and APP_VERSION.
        params.put("uniqid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)); params.put("os", "android"); params.put("version", App.APP_VERSION);
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .firstConnect( params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int result = response.getInt("rst_code");
                    // Only rst_code 0 continues to the version check; any other code closes this
                    // screen.
                    if(result == 0) {
                        onVersionCheck(response);
                    } else {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int sum = 0;
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a nonzero sum means at least one
        // permission was denied. An empty result means the request was cancelled.
        for(int i=0; i<grantResults.length; i++)
            sum += grantResults[i];

        // Any denial or a cancelled request shows a toast and closes the screen, so the app never
        // goes on without the permissions.
        if(grantResults.length == 0 || sum != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "권한이 필요한 작업입니다.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // With all permissions granted, only PERMISSION_CHECK leads on to taskFirstConnect.
            switch (requestCode) {
                case PERMISSION_CHECK:
                    taskFirstConnect();
                    break;
            }
        }
    }
}
