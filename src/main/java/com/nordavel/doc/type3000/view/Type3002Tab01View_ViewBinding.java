/*
 * Fills Type3002Tab01View's root_view and web_view from a source view and sets them back to null
 * in unbind().
 */
package com.nordavel.doc.type3000.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binder for Type3002Tab01View; both fields are required.
 */
public class Type3002Tab01View_ViewBinding implements Unbinder {
  private Type3002Tab01View target;

  public Type3002Tab01View_ViewBinding(Type3002Tab01View target) {
    // The view is its own source, so its inflated children must already be attached when this
    // runs.
    this(target, target);
  }

  public Type3002Tab01View_ViewBinding(Type3002Tab01View target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    Type3002Tab01View target = this.target;
    // Clearing target makes unbind() single-use; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.web_view = null;
  }
}
