/*
 * Fills Type3002Tab03View's root_view and recycler_view from a source view and nulls both in
 * unbind().
 */
package com.nordavel.doc.type3000.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binder for Type3002Tab03View; both fields are required.
 */
public class Type3002Tab03View_ViewBinding implements Unbinder {
  private Type3002Tab03View target;

  public Type3002Tab03View_ViewBinding(Type3002Tab03View target) {
    // The view itself is the source, so this must run after its layout is inflated into it.
    this(target, target);
  }

  public Type3002Tab03View_ViewBinding(Type3002Tab03View target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Type3002Tab03View target = this.target;
    // The first unbind() clears target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recycler_view = null;
  }
}
