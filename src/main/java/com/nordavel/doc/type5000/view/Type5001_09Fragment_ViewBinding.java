/*
 * Connects the photo fragment to its layout: the constructor looks up each view id in the given
 * root view and assigns it to the matching fragment field. unbind clears those fields and the link
 * to the fragment, so the views are not kept past the fragment's view lifecycle. The two calls are
 * meant to run once each, in that order.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_09Fragment_ViewBinding implements Unbinder {
  private Type5001_09Fragment target;

  public Type5001_09Fragment_ViewBinding(Type5001_09Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_image = Utils.findRequiredViewAsType(source, R.id.btn_image, "field 'btn_image'", ImageButton.class);
    target.iv_image_01 = Utils.findRequiredViewAsType(source, R.id.iv_image_01, "field 'iv_image_01'", ImageView.class);
    target.iv_image_02 = Utils.findRequiredViewAsType(source, R.id.iv_image_02, "field 'iv_image_02'", ImageView.class);
    target.iv_image_03 = Utils.findRequiredViewAsType(source, R.id.iv_image_03, "field 'iv_image_03'", ImageView.class);
    target.layout_image_bottom = Utils.findRequiredViewAsType(source, R.id.layout_image_bottom, "field 'layout_image_bottom'", LinearLayout.class);
    target.iv_image_04 = Utils.findRequiredViewAsType(source, R.id.iv_image_04, "field 'iv_image_04'", ImageView.class);
    target.iv_image_05 = Utils.findRequiredViewAsType(source, R.id.iv_image_05, "field 'iv_image_05'", ImageView.class);
    target.iv_image_06 = Utils.findRequiredViewAsType(source, R.id.iv_image_06, "field 'iv_image_06'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_09Fragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null, so code that runs after unbind cannot reach the old
    // views.
    target.root_view = null;
    target.btn_image = null;
    target.iv_image_01 = null;
    target.iv_image_02 = null;
    target.iv_image_03 = null;
    target.layout_image_bottom = null;
    target.iv_image_04 = null;
    target.iv_image_05 = null;
    target.iv_image_06 = null;
    target.btn_next = null;
  }
}
