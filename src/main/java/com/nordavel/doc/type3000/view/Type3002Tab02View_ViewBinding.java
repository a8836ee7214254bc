/*
 * Fills Type3002Tab02View's root view, its previous and next buttons, its ViewPager and its left
 * and right labels from a source view, and nulls all six in unbind().
 */
package com.nordavel.doc.type3000.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binder for Type3002Tab02View; every field is required.
 */
public class Type3002Tab02View_ViewBinding implements Unbinder {
  private Type3002Tab02View target;

  public Type3002Tab02View_ViewBinding(Type3002Tab02View target) {
    // The view passes itself as the source, so binding has to follow inflation of its child
    // layout.
    this(target, target);
  }

  public Type3002Tab02View_ViewBinding(Type3002Tab02View target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or bound to a different class, so the
    // layout must contain all six views with these types.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_prev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btn_prev'", ImageButton.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", ImageButton.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    Type3002Tab02View target = this.target;
    // target is nulled right after this check, so unbind() can run only once; a repeat throws
    // IllegalStateException instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_prev = null;
    target.view_pager = null;
    target.btn_next = null;
    target.tv_left = null;
    target.tv_right = null;
  }
}
