/*
 * Fills the view fields of a ToolbarView from its layout and clears them again. ButterKnife.bind
 * in ToolbarView.init finds this class by name and passes the toolbar as both target and source.
 * unbind nulls every field and may run only once.
 */
package com.nordavel.doc.common.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;

public class ToolbarView_ViewBinding implements Unbinder {
    private ToolbarView target;

    public ToolbarView_ViewBinding(ToolbarView target) {
        this(target, target);
    }

    /**
     * findRequiredViewAsType throws an exception naming the quoted field when an id is missing
     * from source or has another view type, so the layout must hold all seven ids.
     */
    public ToolbarView_ViewBinding(ToolbarView target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.btn_left_one = Utils.findRequiredViewAsType(source, R.id.btn_left_one, "field 'btn_left_one'", ImageButton.class);
        target.btn_left_two = Utils.findRequiredViewAsType(source, R.id.btn_left_two, "field 'btn_left_two'", ImageButton.class);
        target.btn_right_two = Utils.findRequiredViewAsType(source, R.id.btn_right_two, "field 'btn_right_two'", ImageButton.class);
        target.btn_right_one = Utils.findRequiredViewAsType(source, R.id.btn_right_one, "field 'btn_right_one'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ToolbarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of touching the
        // view again.
        this.target = null;

        target.root_view = null;
        target.iv_logo = null;
        target.tv_toolbar_title = null;
        target.btn_left_one = null;
        target.btn_left_two = null;
        target.btn_right_two = null;
        target.btn_right_one = null;
    }
}
