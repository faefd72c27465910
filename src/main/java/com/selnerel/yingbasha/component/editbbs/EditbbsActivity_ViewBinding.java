/*
 * Connects an EditbbsActivity to its layout. The constructor finds two ImageViews, a TextView, an
 * EditText and a RichTextEditor by id, stores them in the target's fields, and routes taps on both
 * images to target.onClick. unbind nulls the fields, detaches both listeners and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.selnerel.yingbasha.component.editbbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.RichTextEditor;

public class EditbbsActivity_ViewBinding<T extends EditbbsActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here as well, so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view_bbs_camera;

  private View view_bbs_pictrue;

  @UiThread
  public EditbbsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the source
    // view.
    view = Utils.findRequiredView(source, R.id.bbs_camera, "field 'bbs_camera' and method 'onClick'");
    target.bbs_camera = Utils.castView(view, R.id.bbs_camera, "field 'bbs_camera'", ImageView.class);
    view_bbs_camera = view;
    // The debouncing wrapper lets a quick double tap reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_tag = Utils.findRequiredViewAsType(source, R.id.title_tag, "field 'title_tag'", TextView.class);
    target.title_edit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'title_edit'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.bbs_pictrue, "field 'bbs_pictrue' and method 'onClick'");
    target.bbs_pictrue = Utils.castView(view, R.id.bbs_pictrue, "field 'bbs_pictrue'", ImageView.class);
    view_bbs_pictrue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bbs_camera = null;
    target.title_tag = null;
    target.title_edit = null;
    target.richEditor = null;
    target.bbs_pictrue = null;

    // Detaching the listeners means the views no longer reach the target through their click
    // callbacks.
    view_bbs_camera.setOnClickListener(null);
    view_bbs_camera = null;
    view_bbs_pictrue.setOnClickListener(null);
    view_bbs_pictrue = null;

    this.target = null;
  }
}
