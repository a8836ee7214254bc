/*
 * Holds the one window setting that all the app's dialogs share.
 */
package com.nordavel.doc.common.dialog;

import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Base of the app's dialogs, shown on ObserverManager.getRoot().getFragmentManager(). The dialog
 * window has no title bar; each dialog's layout draws its own.
 */
public class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog window exists, because a style set after that is not
        // applied; 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }
}
