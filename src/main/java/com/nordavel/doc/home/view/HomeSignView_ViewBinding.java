/*
 * Binds HomeSignView's root_view and recycler_view from a source view and clears them in unbind().
 * The one-argument constructor searches the view itself.
 */
package com.nordavel.doc.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class HomeSignView_ViewBinding implements Unbinder {
  private HomeSignView target;

  public HomeSignView_ViewBinding(HomeSignView target) {
    this(target, target);
  }

  public HomeSignView_ViewBinding(HomeSignView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSignView target = this.target;
    // target is nulled on the first call, so a second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recycler_view = null;
  }
}
