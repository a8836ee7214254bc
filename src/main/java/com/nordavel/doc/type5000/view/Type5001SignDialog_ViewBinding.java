/*
 * Binds the sign dialog's four view fields from the inflated layout by id and clears them again on
 * unbind.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;
import com.nordavel.doc.common.view.SignView;

public class Type5001SignDialog_ViewBinding implements Unbinder {
  private Type5001SignDialog target;

  public Type5001SignDialog_ViewBinding(Type5001SignDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", SignView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001SignDialog target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
    target.btn_close = null;
    target.sign_view = null;
    target.btn_confirm = null;
  }
}
