/*
 * Binds BasicDialog's seven view fields from an inflated layout through ButterKnife and clears
 * them again on unbind.
 */
package com.nordavel.doc.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class BasicDialog_ViewBinding implements Unbinder {
  private BasicDialog target;

  public BasicDialog_ViewBinding(BasicDialog target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when source lacks the id or the
    // view has another type, so the layout must hold all seven ids.
    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content_sub = Utils.findRequiredViewAsType(source, R.id.tv_content_sub, "field 'tv_content_sub'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", TextView.class);
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicDialog target = this.target;
    // A second unbind throws here, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the dialog object itself lives
    // on.
    target.layout_dialog = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_content_sub = null;
    target.btn_left = null;
    target.btn_center = null;
    target.btn_right = null;
  }
}
