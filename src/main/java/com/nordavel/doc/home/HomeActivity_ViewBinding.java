/*
 * Connects HomeActivity's @BindView fields to their views, using the class name ButterKnife looks
 * for: the target's name with a _ViewBinding suffix. The constructor looks up each id under a
 * source view and assigns the result to the matching field. unbind later sets those fields and the
 * stored target to null. Binding and unbinding happen once: after unbind, a second call throws.
 */
package com.nordavel.doc.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;
import com.nordavel.doc.common.view.TableRowView;
import com.nordavel.doc.home.view.HomeDestroyView;
import com.nordavel.doc.home.view.HomeHelpView;
import com.nordavel.doc.home.view.HomePhotoView;
import com.nordavel.doc.home.view.HomeSignView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * With no source given, lookups start from the window's decor view, so the content view must be
   * set before this runs.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found or the view is
    // not of the requested class; the quoted field name is used in that message.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tr_01 = Utils.findRequiredViewAsType(source, R.id.tr_01, "field 'tr_01'", TableRowView.class);
    target.tr_02 = Utils.findRequiredViewAsType(source, R.id.tr_02, "field 'tr_02'", TableRowView.class);
    target.rg_tab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rg_tab'", RadioGroup.class);
    target.rb_tab_01 = Utils.findRequiredViewAsType(source, R.id.rb_tab_01, "field 'rb_tab_01'", RadioButton.class);
    target.rb_tab_02 = Utils.findRequiredViewAsType(source, R.id.rb_tab_02, "field 'rb_tab_02'", RadioButton.class);
    target.view_home_photo = Utils.findRequiredViewAsType(source, R.id.view_home_photo, "field 'view_home_photo'", HomePhotoView.class);
    target.view_home_sign = Utils.findRequiredViewAsType(source, R.id.view_home_sign, "field 'view_home_sign'", HomeSignView.class);
    target.view_home_help = Utils.findRequiredViewAsType(source, R.id.view_home_help, "field 'view_home_help'", HomeHelpView.class);
    target.view_home_destroy = Utils.findRequiredViewAsType(source, R.id.view_home_destroy, "field 'view_home_destroy'", HomeDestroyView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared first, so a second unbind sees null and throws instead of
    // clearing again.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.tv_car_number = null;
    target.tv_car_name = null;
    target.tr_01 = null;
    target.tr_02 = null;
    target.rg_tab = null;
    target.rb_tab_01 = null;
    target.rb_tab_02 = null;
    target.view_home_photo = null;
    target.view_home_sign = null;
    target.view_home_help = null;
    target.view_home_destroy = null;
  }
}
