/*
 * Connects each widget of the inflated layout to the matching field of a Type5001_07Fragment, and
 * clears those fields again when the binding ends. The constructor fills all eleven fields. unbind
 * sets the same eleven fields back to null and can run only once per binding.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_07Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value marks the binding as cleared.
   */
  private Type5001_07Fragment target;

  /**
   * Every lookup is required. If an id is missing from source or its view has another type,
   * ButterKnife throws an exception that names the quoted field, and the fields after it stay
   * unassigned.
   */
  public Type5001_07Fragment_ViewBinding(Type5001_07Fragment target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_ex = Utils.findRequiredViewAsType(source, R.id.tv_ex, "field 'tv_ex'", TextView.class);
    target.iv_c_images = Utils.findRequiredViewAsType(source, R.id.iv_c_images, "field 'iv_c_images'", ImageView.class);
    target.btn_c_images = Utils.findRequiredViewAsType(source, R.id.btn_c_images, "field 'btn_c_images'", ImageButton.class);
    target.tv_i_images_01 = Utils.findRequiredViewAsType(source, R.id.tv_i_images_01, "field 'tv_i_images_01'", TextView.class);
    target.iv_i_images_01 = Utils.findRequiredViewAsType(source, R.id.iv_i_images_01, "field 'iv_i_images_01'", ImageView.class);
    target.btn_i_images_01 = Utils.findRequiredViewAsType(source, R.id.btn_i_images_01, "field 'btn_i_images_01'", ImageButton.class);
    target.tv_i_images_02 = Utils.findRequiredViewAsType(source, R.id.tv_i_images_02, "field 'tv_i_images_02'", TextView.class);
    target.iv_i_images_02 = Utils.findRequiredViewAsType(source, R.id.iv_i_images_02, "field 'iv_i_images_02'", ImageView.class);
    target.btn_i_images_02 = Utils.findRequiredViewAsType(source, R.id.btn_i_images_02, "field 'btn_i_images_02'", ImageButton.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_07Fragment target = this.target;
    // Calling unbind a second time fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding cannot be used again
    // even if clearing a field fails.
    this.target = null;

    target.root_view = null;
    target.tv_ex = null;
    target.iv_c_images = null;
    target.btn_c_images = null;
    target.tv_i_images_01 = null;
    target.iv_i_images_01 = null;
    target.btn_i_images_01 = null;
    target.tv_i_images_02 = null;
    target.iv_i_images_02 = null;
    target.btn_i_images_02 = null;
    target.btn_next = null;
  }
}
