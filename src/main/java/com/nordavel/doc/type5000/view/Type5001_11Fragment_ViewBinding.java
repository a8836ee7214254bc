/*
 * Binds the five views of Type5001_11Fragment from a given view, including tv_s_name and
 * btn_confirm that the fragment uses, and clears them once on unbind.
 */
package com.nordavel.doc.type5000.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class Type5001_11Fragment_ViewBinding implements Unbinder {
  private Type5001_11Fragment target;

  /**
   * Every id must exist in source as the given class or the lookup throws, leaving the earlier
   * fields set.
   */
  public Type5001_11Fragment_ViewBinding(Type5001_11Fragment target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_s_name = Utils.findRequiredViewAsType(source, R.id.tv_s_name, "field 'tv_s_name'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    Type5001_11Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refresh or the confirm-listener setup would see null fields.
    target.root_view = null;
    target.tv_car_number = null;
    target.tv_car_name = null;
    target.tv_s_name = null;
    target.btn_confirm = null;
  }
}
