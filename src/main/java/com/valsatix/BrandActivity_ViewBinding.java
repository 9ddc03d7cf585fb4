/*
 * Binds BrandActivity's three fields, the list, the empty-state text and the empty-state layout,
 * to their views by id. It writes directly into the activity and clears those fields again in
 * unbind(), which may run only once.
 */
package com.valsatix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrandActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind(), which is how a second unbind() is detected.
   */
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // Searches the activity's decor view, so the ids may sit anywhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the requested class, naming the field in the
    // message.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // Guards against a repeated unbind() on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
