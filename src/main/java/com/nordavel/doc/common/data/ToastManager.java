/*
 * Shows a short toast for a server result: its message when that is non-empty, else a stock
 * loading-failure text when the code is 9, else nothing.
 */
package com.nordavel.doc.common.data;

import android.widget.Toast;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;

//
// 토스트 관리자
//
public class ToastManager {


    static public void showToast(int rst_code, String rst_message) {
        // A null message throws here. Example: (9, "") shows the stock text, (9, "busy") shows
        // "busy", and (0, "") shows nothing.
        if(rst_message.length() > 0)
            Toast.makeText(ObserverManager.getContext(), rst_message, Toast.LENGTH_SHORT).show();

        else if(rst_code == 9)
            Toast.makeText(ObserverManager.getContext(),
                    ObserverManager.getContext().getResources().getString(R.string.toast_loading_fail),
                    Toast.LENGTH_SHORT).show();
    }
}
