/*
 * Holds the view lookups for a PhotoFragment: the constructor fills the fragment's photo_view and
 * progress fields from the given root view, and unbind clears them again.
 */
package com.nordavel.doc.common.photo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.nordavel.doc.R;

public class PhotoDetailActivity$PhotoFragment_ViewBinding implements Unbinder {
  private PhotoDetailActivity.PhotoFragment target;

  public PhotoDetailActivity$PhotoFragment_ViewBinding(PhotoDetailActivity.PhotoFragment target, View source) {
    this.target = target;

    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", PhotoView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity.PhotoFragment target = this.target;
    // Unbind may run only once; a second call throws because the target reference was set to null
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_view = null;
    target.progress = null;
  }
}
