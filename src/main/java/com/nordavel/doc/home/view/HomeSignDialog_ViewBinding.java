/*
 * Connects HomeSignDialog's six view fields, including the SignView that draws the signature, to
 * views in the inflated layout. The constructor does a typed lookup by id for each field and fails
 * if a view is missing or is not the expected class. unbind is allowed once. It clears target
 * first, so a repeated call throws, and then nulls every field so the dialog releases its views.
 */
package com.nordavel.doc.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;
import com.nordavel.doc.common.view.SignView;

public class HomeSignDialog_ViewBinding implements Unbinder {
  private HomeSignDialog target;

  public HomeSignDialog_ViewBinding(HomeSignDialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.layout_input = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layout_input'", LinearLayout.class);
    target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", SignView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeSignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
    target.btn_close = null;
    target.layout_input = null;
    target.sign_view = null;
    target.btn_confirm = null;
    target.layout_progress = null;
  }
}
