/*
 * Connects HomePhotoDialog's ten view fields to views in an inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the result to the matching field. Through
 * ButterKnife's Utils, a view that is missing or of the wrong class causes an exception that names
 * the quoted field. unbind then releases every reference.
 */
package com.nordavel.doc.home.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class HomePhotoDialog_ViewBinding implements Unbinder {
  private HomePhotoDialog target;

  public HomePhotoDialog_ViewBinding(HomePhotoDialog target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_text_01 = Utils.findRequiredViewAsType(source, R.id.tv_text_01, "field 'tv_text_01'", TextView.class);
    target.tv_text_02 = Utils.findRequiredViewAsType(source, R.id.tv_text_02, "field 'tv_text_02'", TextView.class);
    target.layout_text_03 = Utils.findRequiredViewAsType(source, R.id.layout_text_03, "field 'layout_text_03'", LinearLayout.class);
    target.tv_text_03 = Utils.findRequiredViewAsType(source, R.id.tv_text_03, "field 'tv_text_03'", TextView.class);
    target.layout_camera = Utils.findRequiredViewAsType(source, R.id.layout_camera, "field 'layout_camera'", LinearLayout.class);
    target.layout_gallery = Utils.findRequiredViewAsType(source, R.id.layout_gallery, "field 'layout_gallery'", LinearLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
  }

  @Override
  public void unbind() {
    HomePhotoDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind call is rejected even
    // if nulling a field fails.
    this.target = null;

    target.root_view = null;
    target.tv_title = null;
    target.iv_image = null;
    target.tv_text_01 = null;
    target.tv_text_02 = null;
    target.layout_text_03 = null;
    target.tv_text_03 = null;
    target.layout_camera = null;
    target.layout_gallery = null;
    target.btn_close = null;
  }
}
