/*
 * Connects the views of one inflated layout to the matching fields of a Type5001_06Fragment, and
 * clears them again on unbind. The constructor fills every field by resource id from the given
 * root view. unbind nulls the same set of fields and may succeed only once for each binding
 * instance, because it clears target as it goes.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_06Fragment_ViewBinding implements Unbinder {
  private Type5001_06Fragment target;

  public Type5001_06Fragment_ViewBinding(Type5001_06Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class. The quoted name
    // appears only in that error text. Every field in this list must also be cleared in unbind
    // below, or the fragment keeps that view.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.btn_date = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btn_date'", ImageButton.class);
    target.edt_km = Utils.findRequiredViewAsType(source, R.id.edt_km, "field 'edt_km'", EditText.class);
    target.rb_accident_01 = Utils.findRequiredViewAsType(source, R.id.rb_accident_01, "field 'rb_accident_01'", RadioButton.class);
    target.rb_accident_02 = Utils.findRequiredViewAsType(source, R.id.rb_accident_02, "field 'rb_accident_02'", RadioButton.class);
    target.rb_flooding_01 = Utils.findRequiredViewAsType(source, R.id.rb_flooding_01, "field 'rb_flooding_01'", RadioButton.class);
    target.rb_flooding_02 = Utils.findRequiredViewAsType(source, R.id.rb_flooding_02, "field 'rb_flooding_02'", RadioButton.class);
    target.tv_s_name = Utils.findRequiredViewAsType(source, R.id.tv_s_name, "field 'tv_s_name'", TextView.class);
    target.tv_s_tel = Utils.findRequiredViewAsType(source, R.id.tv_s_tel, "field 'tv_s_tel'", TextView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_06Fragment target = this.target;
    // Reading target into a local and then clearing it means a repeated call is reported with an
    // exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views of the old layout.
    target.root_view = null;
    target.tv_date = null;
    target.btn_date = null;
    target.edt_km = null;
    target.rb_accident_01 = null;
    target.rb_accident_02 = null;
    target.rb_flooding_01 = null;
    target.rb_flooding_02 = null;
    target.tv_s_name = null;
    target.tv_s_tel = null;
    target.iv_sign = null;
    target.cb_agree = null;
    target.btn_next = null;
  }
}
