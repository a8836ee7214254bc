/*
 * Looks up the four views of PhotoDetailActivity by ID and stores each in the activity's field
 * with the given type. unbind nulls them, so the activity no longer holds its views. Without a
 * source, the lookups search the window's decor view.
 */
package com.nordavel.doc.common.photo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

/**
 * Binds the viewer's toolbar, back button, title and pager by ID; unbind() clears them again.
 */
public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // message names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.photo_view_pager = Utils.findRequiredViewAsType(source, R.id.photo_view_pager, "field 'photo_view_pager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Each binding object unbinds once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_back = null;
    target.tv_title = null;
    target.photo_view_pager = null;
  }
}
