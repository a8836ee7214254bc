/*
 * Fills TableRowView's title and value fields from its own children and clears them on unbind.
 */
package com.nordavel.doc.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binds the title and value texts of TableRowView and clears them on unbind.
 */
public class TableRowView_ViewBinding implements Unbinder {
  private TableRowView target;

  public TableRowView_ViewBinding(TableRowView target) {
    // The layout is inflated into the view itself.
    this(target, target);
  }

  public TableRowView_ViewBinding(TableRowView target, View source) {
    this.target = target;

    // Both IDs must exist under source as TextViews, otherwise the lookup throws and names the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  public void unbind() {
    TableRowView target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_value = null;
  }
}
