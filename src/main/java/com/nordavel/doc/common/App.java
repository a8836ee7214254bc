/*
 * Application set-up shared by every screen. onCreate stores the application context in
 * ObserverManager, registers a connectivity receiver and a lifecycle callback, and reads the
 * installed versionName into APP_VERSION. When ObserverManager.isServerException returns true, it
 * also installs a handler that closes the app on any uncaught exception. The lifecycle callback
 * counts started activities to keep APP_STATUS current for isReturnedToForeground.
 */
package com.nordavel.doc.common;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDexApplication;

import com.nordavel.doc.common.receiver.NetworkCheckReceiver;

public class App extends MultiDexApplication {
    public static final String ACTION_EXIT = "com.nordavel.doc.EXIT";
    public static final String ACTION_RESTART = "com.nordavel.doc.RESTART";                                  // 앱 재시작
    /**
     * Intent action that MainActivity checks to route a launch to a screen chosen by its type
     * extra.
     */
    public static final String ACTION_TYPE = "com.nordavel.doc.TYPE";

    public enum AppStatus {BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND}                                          // enum AppState -> 백그라운드 -> 포그라운드 or 포그라운드 -> 백그라운드로 변했을 때
    /**
     * Stays null if the package lookup below fails; MainActivity splits it to compare versions.
     */
    public static String APP_VERSION;
    public static AppStatus APP_STATUS = AppStatus.FOREGROUND;

    @Override
    public void onCreate() {
        super.onCreate();

        ObserverManager.setContext(this);                                                                               // 컨텍스트 설정 보관
        registerReceiver(new NetworkCheckReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));        // Network Receiver 등록
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallback());                                          // ActivityLifecycleCallback 등록

        try {
            App.APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;                      // 버전명 가져오기
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(ObserverManager.isServerException()) {
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {                           // Uncaught 예외 처리
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    // Finishes the root activity and the activities below it in the same task with
                    // the same affinity, then ends the process.
                    ActivityCompat.finishAffinity(ObserverManager.getRoot());
                    System.exit(0);
                }
            });
        }
    }

    /**
     * @return - APP_STATUS  백그라운드에서 포그라운드로 돌아온 상태일 때 true 아니면 false
     */
    public boolean isReturnedToForeground() {
        return APP_STATUS.ordinal() == AppStatus.RETURNED_TO_FOREGROUND.ordinal();
    }

    /**
     * ActivityLifecycleCallbacks
     */
    public class MyActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Number of activities started and not yet stopped.
         */
        private int running = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            // Only a start from zero counts as a return. Opening screen B from A starts B before A
            // stops, so the count goes from 1 to 2 and the status becomes FOREGROUND.
            if(++running == 1) {
                APP_STATUS = AppStatus.RETURNED_TO_FOREGROUND;
            } else if(running > 1) {
                APP_STATUS = AppStatus.FOREGROUND;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the count reaches 0 and the app is marked as
            // in the background.
            if(--running == 0) {
                APP_STATUS = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override
        public void onActivityResumed(Activity activity) {}
        @Override
        public void onActivityPaused(Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
