/*
 * Assigns four views from Type4001Activity's layout to the activity's fields when constructed, and
 * sets those fields back to null on unbind, which may run once.
 */
package com.nordavel.doc.type4000;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binder for Type4001Activity. Every field is required, so a layout that lacks one of these ids,
 * or has the wrong view class for one, makes binding throw here.
 */
public class Type4001Activity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; it is null after unbind, which is what the guard
   * below tests.
   */
  private Type4001Activity target;

  public Type4001Activity_ViewBinding(Type4001Activity target) {
    // Looks views up from the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are assigned in order, so if a later id is missing, the earlier fields are already
   * set when the exception leaves.
   */
  public Type4001Activity_ViewBinding(Type4001Activity target, View source) {
    this.target = target;

    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    Type4001Activity target = this.target;
    // Unbinding may happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code that runs later must not touch
    // them.
    target.btn_close = null;
    target.tv_state = null;
    target.web_view = null;
    target.btn_confirm = null;
  }
}
