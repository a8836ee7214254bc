/*
 * Binds seven views of SignActivity into its fields, from the root layout and web view to the sign
 * image and confirm button. unbind clears them all, so the activity stops holding its views.
 */
package com.nordavel.doc.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  public SignActivity_ViewBinding(SignActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the activity must
    // have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is of another class, and the message
    // names the field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_sign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layout_sign'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Bindings are cleared once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.iv_sign = null;
    target.web_view = null;
    target.btn_back = null;
    target.btn_confirm = null;
    target.tv_title = null;
    target.layout_sign = null;
  }
}
