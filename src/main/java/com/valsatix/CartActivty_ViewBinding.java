/*
 * Binds CartActivty's list, three button TextViews and a separator View to their ids and clears
 * them in unbind(). Typed lookups check each view's class; the separator is looked up untyped
 * because its field is a plain View. The fields are assigned directly into the activity, so the
 * layout must already be set, and unbind() may run only once.
 */
package com.valsatix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartActivty_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, which makes any later unbind() throw.
   */
  private CartActivty target;

  @UiThread
  public CartActivty_ViewBinding(CartActivty target) {
    // Looks up ids anywhere under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivty_ViewBinding(CartActivty target, View source) {
    this.target = target;

    // Throws when an id is missing or of the wrong class, naming the field in the message.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.booking = Utils.findRequiredViewAsType(source, R.id.booking, "field 'booking'", TextView.class);
    target.add_order = Utils.findRequiredViewAsType(source, R.id.add_order, "field 'add_order'", TextView.class);
    // Only checks that the view exists; no cast is needed because _view is declared as View.
    target._view = Utils.findRequiredView(source, R.id._view, "field '_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivty target = this.target;
    // A second unbind() is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity outlive its views without holding them.
    target.recycleview = null;
    target.submit = null;
    target.booking = null;
    target.add_order = null;
    target._view = null;
  }
}
