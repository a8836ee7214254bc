/*
 * Looks up each of the first step fragment's eight bound views by id in the given source view and
 * assigns them to its fields. unbind nulls the same fields once and throws if it is called again.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_01Fragment_ViewBinding implements Unbinder {
  private Type5001_01Fragment target;

  public Type5001_01Fragment_ViewBinding(Type5001_01Fragment target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or the view is not the expected class, so
    // the layout and these fields must change together.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_car_vin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tv_car_vin'", TextView.class);
    target.tv_car_year = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tv_car_year'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btn_no'", Button.class);
    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_01Fragment target = this.target;
    // Guards against a repeated unbind; target is cleared before the fields, so a second call sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_car_number = null;
    target.tv_car_name = null;
    target.tv_car_vin = null;
    target.tv_car_year = null;
    target.tv_car_type = null;
    target.btn_no = null;
    target.btn_yes = null;
  }
}
