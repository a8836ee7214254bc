/*
 * Assigns each of Type3002Activity's fifteen view fields from its layout and sets them back to
 * null on unbind. The constructor that takes only the activity searches from the window's decor
 * view, so the content view must already be set. The two-argument form searches another root
 * instead. Lookups run in a fixed order, and the first id that is missing or holds the wrong class
 * stops binding with an exception, leaving later fields unset.
 */
package com.nordavel.doc.type3000;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordavel.doc.R;
import com.nordavel.doc.type3000.view.Type3002Tab01View;
import com.nordavel.doc.type3000.view.Type3002Tab02View;
import com.nordavel.doc.type3000.view.Type3002Tab03View;

public class Type3002Activity_ViewBinding implements Unbinder {
  private Type3002Activity target;

  public Type3002Activity_ViewBinding(Type3002Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Type3002Activity_ViewBinding(Type3002Activity target, View source) {
    this.target = target;

    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.rb_tab_01 = Utils.findRequiredViewAsType(source, R.id.rb_tab_01, "field 'rb_tab_01'", RadioButton.class);
    target.rb_tab_02 = Utils.findRequiredViewAsType(source, R.id.rb_tab_02, "field 'rb_tab_02'", RadioButton.class);
    target.rb_tab_03 = Utils.findRequiredViewAsType(source, R.id.rb_tab_03, "field 'rb_tab_03'", RadioButton.class);
    target.rb_tab_04 = Utils.findRequiredViewAsType(source, R.id.rb_tab_04, "field 'rb_tab_04'", RadioButton.class);
    // The tab underlines are bound as plain View with no class check, since the activity only
    // shows or hides them.
    target.view_tab_line_01 = Utils.findRequiredView(source, R.id.view_tab_line_01, "field 'view_tab_line_01'");
    target.view_tab_line_02 = Utils.findRequiredView(source, R.id.view_tab_line_02, "field 'view_tab_line_02'");
    target.view_tab_line_03 = Utils.findRequiredView(source, R.id.view_tab_line_03, "field 'view_tab_line_03'");
    target.view_tab_line_04 = Utils.findRequiredView(source, R.id.view_tab_line_04, "field 'view_tab_line_04'");
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // Steps 1 and 2 both expect Type3002Tab01View, step 3 expects Type3002Tab02View, and step 4
    // expects Type3002Tab03View. The layout must declare these classes under these ids, or binding
    // fails.
    target.view_step_01 = Utils.findRequiredViewAsType(source, R.id.view_step_01, "field 'view_step_01'", Type3002Tab01View.class);
    target.view_step_02 = Utils.findRequiredViewAsType(source, R.id.view_step_02, "field 'view_step_02'", Type3002Tab01View.class);
    target.view_step_03 = Utils.findRequiredViewAsType(source, R.id.view_step_03, "field 'view_step_03'", Type3002Tab02View.class);
    target.view_step_04 = Utils.findRequiredViewAsType(source, R.id.view_step_04, "field 'view_step_04'", Type3002Tab03View.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    Type3002Activity target = this.target;
    // Clearing target before the fields makes unbind usable once: a second call finds null and
    // throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.rb_tab_01 = null;
    target.rb_tab_02 = null;
    target.rb_tab_03 = null;
    target.rb_tab_04 = null;
    target.view_tab_line_01 = null;
    target.view_tab_line_02 = null;
    target.view_tab_line_03 = null;
    target.view_tab_line_04 = null;
    target.tv_state = null;
    target.view_step_01 = null;
    target.view_step_02 = null;
    target.view_step_03 = null;
    target.view_step_04 = null;
    target.btn_confirm = null;
  }
}
