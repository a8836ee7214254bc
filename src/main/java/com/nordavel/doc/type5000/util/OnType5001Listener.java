/*
 * Callbacks a host activity implements so step fragments can ask it to reset, advance or refresh.
 */
package com.nordavel.doc.type5000.util;

public interface OnType5001Listener {
    void onReset();

    void onNext();

    void onRefresh();
}
