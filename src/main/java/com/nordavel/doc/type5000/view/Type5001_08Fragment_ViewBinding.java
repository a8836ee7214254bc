/*
 * Connects each widget of Type5001_08Fragment's inflated layout to its field and later clears
 * those fields. The constructor fills all nineteen fields: the company number field, the two
 * picker buttons, six image slots and one bottom row per group, the next button and the root view.
 * unbind sets those nineteen fields to null and can run only once per binding.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_08Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value means the binding has already been cleared.
   */
  private Type5001_08Fragment target;

  /**
   * Each lookup is required. A missing id, or a view of another type, makes ButterKnife throw an
   * exception that names the quoted field, and the fields after it stay unassigned. The fragment's
   * init and setListener depend on all of these fields being set.
   */
  public Type5001_08Fragment_ViewBinding(Type5001_08Fragment target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.edt_c_number = Utils.findRequiredViewAsType(source, R.id.edt_c_number, "field 'edt_c_number'", EditText.class);
    target.btn_s_images = Utils.findRequiredViewAsType(source, R.id.btn_s_images, "field 'btn_s_images'", ImageButton.class);
    target.iv_s_images_01 = Utils.findRequiredViewAsType(source, R.id.iv_s_images_01, "field 'iv_s_images_01'", ImageView.class);
    target.iv_s_images_02 = Utils.findRequiredViewAsType(source, R.id.iv_s_images_02, "field 'iv_s_images_02'", ImageView.class);
    target.iv_s_images_03 = Utils.findRequiredViewAsType(source, R.id.iv_s_images_03, "field 'iv_s_images_03'", ImageView.class);
    // The S bottom row sits between slots three and four here. That order does not affect the
    // fragment, which builds its slot list separately.
    target.layout_s_images_bottom = Utils.findRequiredViewAsType(source, R.id.layout_s_images_bottom, "field 'layout_s_images_bottom'", LinearLayout.class);
    target.iv_s_images_04 = Utils.findRequiredViewAsType(source, R.id.iv_s_images_04, "field 'iv_s_images_04'", ImageView.class);
    target.iv_s_images_05 = Utils.findRequiredViewAsType(source, R.id.iv_s_images_05, "field 'iv_s_images_05'", ImageView.class);
    target.iv_s_images_06 = Utils.findRequiredViewAsType(source, R.id.iv_s_images_06, "field 'iv_s_images_06'", ImageView.class);
    target.btn_j_images = Utils.findRequiredViewAsType(source, R.id.btn_j_images, "field 'btn_j_images'", ImageButton.class);
    target.iv_j_images_01 = Utils.findRequiredViewAsType(source, R.id.iv_j_images_01, "field 'iv_j_images_01'", ImageView.class);
    target.iv_j_images_02 = Utils.findRequiredViewAsType(source, R.id.iv_j_images_02, "field 'iv_j_images_02'", ImageView.class);
    target.iv_j_images_03 = Utils.findRequiredViewAsType(source, R.id.iv_j_images_03, "field 'iv_j_images_03'", ImageView.class);
    target.layout_j_images_bottom = Utils.findRequiredViewAsType(source, R.id.layout_j_images_bottom, "field 'layout_j_images_bottom'", LinearLayout.class);
    target.iv_j_images_04 = Utils.findRequiredViewAsType(source, R.id.iv_j_images_04, "field 'iv_j_images_04'", ImageView.class);
    target.iv_j_images_05 = Utils.findRequiredViewAsType(source, R.id.iv_j_images_05, "field 'iv_j_images_05'", ImageView.class);
    target.iv_j_images_06 = Utils.findRequiredViewAsType(source, R.id.iv_j_images_06, "field 'iv_j_images_06'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_08Fragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding cannot be reused
    // after unbind.
    this.target = null;

    // After these assignments, the fragment's listeners and upload callbacks must not touch the
    // views, because every field is now null.
    target.root_view = null;
    target.edt_c_number = null;
    target.btn_s_images = null;
    target.iv_s_images_01 = null;
    target.iv_s_images_02 = null;
    target.iv_s_images_03 = null;
    target.layout_s_images_bottom = null;
    target.iv_s_images_04 = null;
    target.iv_s_images_05 = null;
    target.iv_s_images_06 = null;
    target.btn_j_images = null;
    target.iv_j_images_01 = null;
    target.iv_j_images_02 = null;
    target.iv_j_images_03 = null;
    target.layout_j_images_bottom = null;
    target.iv_j_images_04 = null;
    target.iv_j_images_05 = null;
    target.iv_j_images_06 = null;
    target.btn_next = null;
  }
}
