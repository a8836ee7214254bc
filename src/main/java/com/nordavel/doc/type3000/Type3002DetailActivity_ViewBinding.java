/*
 * Fills Type3002DetailActivity's root_view, btn_back, tv_title and web_view from a source view and
 * clears all four in unbind().
 */
package com.nordavel.doc.type3000;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binder for Type3002DetailActivity. Every field is required.
 */
public class Type3002DetailActivity_ViewBinding implements Unbinder {
  private Type3002DetailActivity target;

  public Type3002DetailActivity_ViewBinding(Type3002DetailActivity target) {
    // The activity's decor view is the source, so the lookups search the whole window.
    // setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Type3002DetailActivity_ViewBinding(Type3002DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source or is bound to a different view
    // class.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    Type3002DetailActivity target = this.target;
    // unbind() works once: target is cleared here, so a repeat call throws IllegalStateException
    // rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_back = null;
    target.tv_title = null;
    target.web_view = null;
  }
}
