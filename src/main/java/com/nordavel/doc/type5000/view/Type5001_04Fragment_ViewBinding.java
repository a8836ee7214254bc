/*
 * Connects the seven views of Type5001_04Fragment's layout to its fields with
 * Utils.findRequiredViewAsType, which throws if an ID is absent or the type differs, and unbind
 * nulls them again together with the stored target.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_04Fragment_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and null after unbind, which is how a second unbind is detected.
   */
  private Type5001_04Fragment target;

  public Type5001_04Fragment_ViewBinding(Type5001_04Fragment target, View source)
  {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_tax_price = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'tv_tax_price'", TextView.class);
    target.rb_tax_01 = Utils.findRequiredViewAsType(source, R.id.rb_tax_01, "field 'rb_tax_01'", RadioButton.class);
    target.rb_tax_02 = Utils.findRequiredViewAsType(source, R.id.rb_tax_02, "field 'rb_tax_02'", RadioButton.class);
    target.rb_receipt_01 = Utils.findRequiredViewAsType(source, R.id.rb_receipt_01, "field 'rb_receipt_01'", RadioButton.class);
    target.rb_receipt_02 = Utils.findRequiredViewAsType(source, R.id.rb_receipt_02, "field 'rb_receipt_02'", RadioButton.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind()
  {
    Type5001_04Fragment target = this.target;
    // Guards against a repeated unbind, which would otherwise null the fields of a fragment no
    // longer bound here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind stops at the check above.
    this.target = null;

    target.root_view = null;
    target.tv_tax_price = null;
    target.rb_tax_01 = null;
    target.rb_tax_02 = null;
    target.rb_receipt_01 = null;
    target.rb_receipt_02 = null;
    target.btn_next = null;
  }
}
