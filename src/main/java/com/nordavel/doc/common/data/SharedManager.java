/*
 * Reads and writes three strings in two private SharedPreferences files: one holds the device key,
 * and the other holds an action type and id. The single lazily created instance keeps no state of
 * its own. Every call opens its file through ObserverManager.getContext(), so a context must be
 * set before any use, or the call throws a NullPointerException.
 */
package com.nordavel.doc.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordavel.doc.common.ObserverManager;

//
// 설정 관리자
//
// 싱글톤
//
public class SharedManager {


    //----------------------------------------------------------------
    // 인스턴스


    static private SharedManager instance;


    /**
     * Creates the instance on the first call and returns that same one afterwards; nothing here
     * resets it.
     */
    static public SharedManager getInstance() {
        if(instance == null)
            instance = new SharedManager();

        return instance;
    }


    //----------------------------------------------------------------
    // 상수


    static private final String ANDROID = "ANDROID";
    static private final String ANDROID_KEY = "ANDROID_KEY";

    static private final String ACTION = "ACTION";
    static private final String ACTION_TYPE = "ACTION_TYPE";
    static private final String ACTION_ID = "ACTION_ID";


    //----------------------------------------------------------------
    // 함수


    // 안드로이드 키
    public String getAndroidKey() {
        // Returns "" when no key was ever stored.
        return ObserverManager.getContext()
                .getSharedPreferences(ANDROID, Context.MODE_PRIVATE)
                .getString(ANDROID_KEY, "");
    }


    /**
     * apply() updates the in-memory copy at once and writes the file in the background, so a
     * getAndroidKey right after this sees the new value before it reaches disk.
     */
    public void setAndroidKey(String value) {
        SharedPreferences.Editor editor = ObserverManager.getContext()
                .getSharedPreferences(ANDROID, Context.MODE_PRIVATE).edit();
        editor.putString(ANDROID_KEY, value);
        editor.apply();
    }


    // 타입
    public String getActionType() {
        // A missing entry reads as an empty string, and putting null through setActionType removes
        // the entry, so it reads back the same way.
        return ObserverManager.getContext()
                .getSharedPreferences(ACTION, Context.MODE_PRIVATE)
                .getString(ACTION_TYPE, "");
    }


    public void setActionType(String value) {
        SharedPreferences.Editor editor = ObserverManager.getContext()
                .getSharedPreferences(ACTION, Context.MODE_PRIVATE).edit();
        editor.putString(ACTION_TYPE, value);
        editor.apply();
    }


    // ID
    public String getActionId() {
        return ObserverManager.getContext()
                .getSharedPreferences(ACTION, Context.MODE_PRIVATE)
                .getString(ACTION_ID, "");
    }


    /**
     * Shares the ACTION file with setActionType, but each setter applies its own edit, so type and
     * id are written as two separate changes.
     */
    public void setActionId(String value) {
        SharedPreferences.Editor editor = ObserverManager.getContext()
                .getSharedPreferences(ACTION, Context.MODE_PRIVATE).edit();
        editor.putString(ACTION_ID, value);
        editor.apply();
    }
}
