/*
 * Finds eight views of Type5001_02Fragment by id within a given view and stores them in the
 * fragment's fields; unbind nulls them and can run only once.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_02Fragment_ViewBinding implements Unbinder {
  private Type5001_02Fragment target;

  /**
   * There is no one-argument form here: source must be the fragment's own inflated view, and each
   * id has to be present there as the stated class, or the lookup throws with the earlier fields
   * already set.
   */
  public Type5001_02Fragment_ViewBinding(Type5001_02Fragment target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.rb_01 = Utils.findRequiredViewAsType(source, R.id.rb_01, "field 'rb_01'", RadioButton.class);
    target.rb_02 = Utils.findRequiredViewAsType(source, R.id.rb_02, "field 'rb_02'", RadioButton.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_tel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edt_tel'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_02Fragment target = this.target;
    // target is nulled just below, before the fields, so a second unbind always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every reference lets the views be released while the fragment instance lives on.
    target.root_view = null;
    target.tv_car_number = null;
    target.tv_car_name = null;
    target.rb_01 = null;
    target.rb_02 = null;
    target.edt_name = null;
    target.edt_tel = null;
    target.btn_next = null;
  }
}
