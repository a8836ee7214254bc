/*
 * Connects HomePhotoView's twenty-two view fields to views found by id, and releases them on
 * unbind. There are two constructors. One searches the target itself and the other searches a
 * given source hierarchy. Both end in the two-argument constructor, which assigns every field in
 * one pass. Each lookup uses ButterKnife's required-view helper, so a missing id or a wrong view
 * class fails during construction, and the field name in quotes appears in the error. unbind can
 * succeed only once.
 */
package com.nordavel.doc.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class HomePhotoView_ViewBinding implements Unbinder {
  private HomePhotoView target;

  /**
   * Passing target as both arguments makes HomePhotoView its own source. This compiles only
   * because HomePhotoView is a View, so its child views are found inside it.
   */
  public HomePhotoView_ViewBinding(HomePhotoView target) {
    this(target, target);
  }

  /**
   * The fields are assigned in the order listed. If a lookup fails, the exception leaves the
   * fields before it assigned and the fields after it unset.
   */
  public HomePhotoView_ViewBinding(HomePhotoView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_h2_01 = Utils.findRequiredViewAsType(source, R.id.tv_h2_01, "field 'tv_h2_01'", TextView.class);
    target.iv_image_01 = Utils.findRequiredViewAsType(source, R.id.iv_image_01, "field 'iv_image_01'", ImageView.class);
    target.btn_image_01 = Utils.findRequiredViewAsType(source, R.id.btn_image_01, "field 'btn_image_01'", ImageButton.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.tv_h2_04 = Utils.findRequiredViewAsType(source, R.id.tv_h2_04, "field 'tv_h2_04'", TextView.class);
    target.iv_image_04 = Utils.findRequiredViewAsType(source, R.id.iv_image_04, "field 'iv_image_04'", ImageView.class);
    target.btn_image_04 = Utils.findRequiredViewAsType(source, R.id.btn_image_04, "field 'btn_image_04'", ImageButton.class);
    target.tv_address_joint = Utils.findRequiredViewAsType(source, R.id.tv_address_joint, "field 'tv_address_joint'", TextView.class);
    target.edt_address_joint = Utils.findRequiredViewAsType(source, R.id.edt_address_joint, "field 'edt_address_joint'", EditText.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_h2_02 = Utils.findRequiredViewAsType(source, R.id.tv_h2_02, "field 'tv_h2_02'", TextView.class);
    target.iv_image_02 = Utils.findRequiredViewAsType(source, R.id.iv_image_02, "field 'iv_image_02'", ImageView.class);
    target.btn_image_02 = Utils.findRequiredViewAsType(source, R.id.btn_image_02, "field 'btn_image_02'", ImageButton.class);
    target.tv_ex_02 = Utils.findRequiredViewAsType(source, R.id.tv_ex_02, "field 'tv_ex_02'", TextView.class);
    target.tv_h2_03 = Utils.findRequiredViewAsType(source, R.id.tv_h2_03, "field 'tv_h2_03'", TextView.class);
    target.iv_image_03 = Utils.findRequiredViewAsType(source, R.id.iv_image_03, "field 'iv_image_03'", ImageView.class);
    target.btn_image_03 = Utils.findRequiredViewAsType(source, R.id.btn_image_03, "field 'btn_image_03'", ImageButton.class);
    // btn_confirm is looked up as a Button, while the image controls are looked up as ImageButton.
    // A layout that changes either class would make the lookup fail.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_h2_05 = Utils.findRequiredViewAsType(source, R.id.tv_h2_05, "field 'tv_h2_05'", TextView.class);
    // recycler_view uses the AndroidX RecyclerView class, so the layout must declare that same
    // class for the typed lookup to succeed.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePhotoView target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the inflated views be garbage-collected even while HomePhotoView
    // itself is still referenced.
    target.root_view = null;
    target.tv_h2_01 = null;
    target.iv_image_01 = null;
    target.btn_image_01 = null;
    target.tv_address = null;
    target.edt_address = null;
    target.tv_h2_04 = null;
    target.iv_image_04 = null;
    target.btn_image_04 = null;
    target.tv_address_joint = null;
    target.edt_address_joint = null;
    target.tv_call = null;
    target.tv_h2_02 = null;
    target.iv_image_02 = null;
    target.btn_image_02 = null;
    target.tv_ex_02 = null;
    target.tv_h2_03 = null;
    target.iv_image_03 = null;
    target.btn_image_03 = null;
    target.btn_confirm = null;
    target.tv_h2_05 = null;
    target.recycler_view = null;
  }
}
