/*
 * Binds the activity's close button and pager from its view tree, which by default is the window's
 * decor view, and assigns them to the activity's fields. unbind sets those fields back to null. A
 * second call throws because the stored target has already been cleared.
 */
package com.nordavel.doc.type5000;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;
import com.nordavel.doc.common.view.NoSwipeViewPager;

public class Type5001Activity_ViewBinding implements Unbinder {
  private Type5001Activity target;

  public Type5001Activity_ViewBinding(Type5001Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Type5001Activity_ViewBinding(Type5001Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoSwipeViewPager.class);
  }

  @Override
  public void unbind() {
    Type5001Activity target = this.target;
    // Clearing target first makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.view_pager = null;
  }
}
