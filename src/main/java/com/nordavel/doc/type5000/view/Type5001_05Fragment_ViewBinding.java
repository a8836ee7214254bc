/*
 * Connects the views of one inflated layout to the matching fields of a Type5001_05Fragment, and
 * later clears them again. The constructor looks up each view by its resource id inside the given
 * root view and stores it on the fragment. unbind reverses this by nulling the same fields, so it
 * can succeed only once for each binding instance.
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

public class Type5001_05Fragment_ViewBinding implements Unbinder {
  private Type5001_05Fragment target;

  public Type5001_05Fragment_ViewBinding(Type5001_05Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name is used only in that error message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.rb_01 = Utils.findRequiredViewAsType(source, R.id.rb_01, "field 'rb_01'", RadioButton.class);
    target.rb_02 = Utils.findRequiredViewAsType(source, R.id.rb_02, "field 'rb_02'", RadioButton.class);
    target.rb_03 = Utils.findRequiredViewAsType(source, R.id.rb_03, "field 'rb_03'", RadioButton.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.edt_address2 = Utils.findRequiredViewAsType(source, R.id.edt_address2, "field 'edt_address2'", EditText.class);
    target.btn_address = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btn_address'", Button.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_tel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edt_tel'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_05Fragment target = this.target;
    // A second unbind call finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views of this layout.
    target.root_view = null;
    target.rb_01 = null;
    target.rb_02 = null;
    target.rb_03 = null;
    target.tv_address1 = null;
    target.edt_address2 = null;
    target.btn_address = null;
    target.edt_name = null;
    target.edt_tel = null;
    target.btn_next = null;
  }
}
