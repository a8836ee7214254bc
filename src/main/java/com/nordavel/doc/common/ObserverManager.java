/*
 * Holds app-wide static state: build switches read through getters, the main BaseActivity, and the
 * Context used for the current screen. setRoot stores one activity as both root and context, and
 * setContext later replaces only the context. logout and restart each start MainActivity in a
 * fresh task from that context and then finish root, so setRoot must run before either one, or
 * they throw a NullPointerException.
 */
package com.nordavel.doc.common;

import android.content.Context;
import android.content.Intent;

//
// 공유 관리자
//
public class ObserverManager {

    private static boolean testServer = false; // 서버 변경
    private static boolean showLog = true; // 로그 보기
    private static boolean serverException = false; // 서버 오류

    /**
     * These static references keep the activity reachable until they are replaced; setRoot also
     * overwrites context, so call setContext after setRoot, not before it.
     */
    private static BaseActivity root;
    private static Context context;


    //----------------------------------------------------------------
    // 가져오기


    // 테스트 서버
    public static boolean isTestServer() {
        return testServer;
    }


    // 로그 보기
    public static boolean isShowLog() {
        return showLog;
    }


    // 서버 예외
    public static boolean isServerException() {
        return serverException;
    }


    // 메인 화면
    public static BaseActivity getRoot() {
        return root;
    }


    // 현재 화면
    public static Context getContext() {
        return context;
    }


    //----------------------------------------------------------------
    // 설정


    // 메인 화면 설정
    public static void setRoot(BaseActivity root) {
        ObserverManager.root = root;
        ObserverManager.context = root;
    }


    // 현재 화면 설정
    public static void setContext(Context context) {
        ObserverManager.context = context;
    }


    //----------------------------------------------------------------
    // 함수


    // 로그아웃
    static public void logout() {

        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK, which only takes
        // effect together with NEW_TASK, removes every activity already in the task.
        context.startActivity(new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION|Intent.FLAG_ACTIVITY_CLEAR_TASK));

        root.finish();
    }


    // 다시 시작
    static public void restart() {

        context.startActivity(new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION|Intent.FLAG_ACTIVITY_CLEAR_TASK));

        root.finish();
    }
}
