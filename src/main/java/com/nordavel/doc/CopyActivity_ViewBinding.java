/*
 * Attaches CopyActivity's toolbar field to the ToolbarView with ID toolbar, and detaches it again.
 * The one-argument constructor searches the whole window, and each binding object can unbind only
 * once.
 */
package com.nordavel.doc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.common.view.ToolbarView;

/**
 * Binds the toolbar of CopyActivity and clears it on unbind.
 */
public class CopyActivity_ViewBinding implements Unbinder {
  private CopyActivity target;

  public CopyActivity_ViewBinding(CopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyActivity_ViewBinding(CopyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
  }

  @Override
  public void unbind() {
    CopyActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
