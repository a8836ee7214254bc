/*
 * Stand-in for PhotoView's tap listener (com.github.chrisbanes.photoview is served by no registry).
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
