/*
 * Binds the confirmation fragment's labels and its two buttons: the constructor finds each id in
 * the given root view and assigns it to the fragment field. unbind nulls those fields and drops
 * the fragment reference.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_10Fragment_ViewBinding implements Unbinder {
  private Type5001_10Fragment target;

  public Type5001_10Fragment_ViewBinding(Type5001_10Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // class.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_s_name = Utils.findRequiredViewAsType(source, R.id.tv_s_name, "field 'tv_s_name'", TextView.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btn_no'", Button.class);
    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_10Fragment target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_date = null;
    target.tv_car_number = null;
    target.tv_car_name = null;
    target.tv_s_name = null;
    target.btn_no = null;
    target.btn_yes = null;
  }
}
