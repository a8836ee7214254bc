/*
 * Assigns each widget field of a HomeDestroyView from a source view, looking it up by resource id
 * and expected type, and sets those fields back to null on unbind. The one-argument constructor
 * uses the target itself as the source, which matches how HomeDestroyView inflates its layout into
 * itself. unbind may run only once, and after it the target's widget fields are null, so calling
 * refresh would then fail with a NullPointerException.
 */
package com.nordavel.doc.home.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class HomeDestroyView_ViewBinding implements Unbinder {
  private HomeDestroyView target;

  public HomeDestroyView_ViewBinding(HomeDestroyView target) {
    this(target, target);
  }

  public HomeDestroyView_ViewBinding(HomeDestroyView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view there has
    // another type, and the quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_step_01 = Utils.findRequiredViewAsType(source, R.id.tv_step_01, "field 'tv_step_01'", TextView.class);
    target.tv_step_02 = Utils.findRequiredViewAsType(source, R.id.tv_step_02, "field 'tv_step_02'", TextView.class);
    target.tv_step_03 = Utils.findRequiredViewAsType(source, R.id.tv_step_03, "field 'tv_step_03'", TextView.class);
    target.tv_step_04 = Utils.findRequiredViewAsType(source, R.id.tv_step_04, "field 'tv_step_04'", TextView.class);
    target.cb_step_line_01 = Utils.findRequiredViewAsType(source, R.id.cb_step_line_01, "field 'cb_step_line_01'", CheckBox.class);
    target.cb_step_line_02 = Utils.findRequiredViewAsType(source, R.id.cb_step_line_02, "field 'cb_step_line_02'", CheckBox.class);
    target.cb_step_line_03 = Utils.findRequiredViewAsType(source, R.id.cb_step_line_03, "field 'cb_step_line_03'", CheckBox.class);
    target.cb_step_01 = Utils.findRequiredViewAsType(source, R.id.cb_step_01, "field 'cb_step_01'", CheckBox.class);
    target.cb_step_02 = Utils.findRequiredViewAsType(source, R.id.cb_step_02, "field 'cb_step_02'", CheckBox.class);
    target.cb_step_03 = Utils.findRequiredViewAsType(source, R.id.cb_step_03, "field 'cb_step_03'", CheckBox.class);
    target.cb_step_04 = Utils.findRequiredViewAsType(source, R.id.cb_step_04, "field 'cb_step_04'", CheckBox.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeDestroyView target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw here and also drops
    // this binding's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_step_01 = null;
    target.tv_step_02 = null;
    target.tv_step_03 = null;
    target.tv_step_04 = null;
    target.cb_step_line_01 = null;
    target.cb_step_line_02 = null;
    target.cb_step_line_03 = null;
    target.cb_step_01 = null;
    target.cb_step_02 = null;
    target.cb_step_03 = null;
    target.cb_step_04 = null;
    target.tv_state = null;
  }
}
