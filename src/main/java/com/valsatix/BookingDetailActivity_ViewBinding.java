/*
 * Binds BookingDetailActivity's sixteen view fields, fifteen TextViews and one RecyclerView, to
 * the views with matching ids under a root view, and clears them again on unbind. The constructor
 * assigns the fields straight into the activity, so a binding must be created after the layout is
 * set. unbind() must be called at most once per instance, because the second call throws.
 */
package com.valsatix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it is set to null in unbind(), and that null doubles
   * as the "already unbound" flag.
   */
  private BookingDetailActivity target;

  @UiThread
  public BookingDetailActivity_ViewBinding(BookingDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingDetailActivity_ViewBinding(BookingDetailActivity target, View source) {
    // The target is stored before any lookup, so it is already set if a lookup throws partway
    // through.
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is missing under source or the view is
    // not of the given class; the quoted field name goes into that error message.
    target.bookingName = Utils.findRequiredViewAsType(source, R.id.booking_name, "field 'bookingName'", TextView.class);
    target.bookingMobile = Utils.findRequiredViewAsType(source, R.id.booking_mobile, "field 'bookingMobile'", TextView.class);
    target.bookingSo = Utils.findRequiredViewAsType(source, R.id.booking_so, "field 'bookingSo'", TextView.class);
    target.bookingNomiees = Utils.findRequiredViewAsType(source, R.id.booking_nomiees, "field 'bookingNomiees'", TextView.class);
    target.bookingMaterial = Utils.findRequiredViewAsType(source, R.id.booking_material, "field 'bookingMaterial'", TextView.class);
    target.bookingOccoupation = Utils.findRequiredViewAsType(source, R.id.booking_occoupation, "field 'bookingOccoupation'", TextView.class);
    target.bookingPlan = Utils.findRequiredViewAsType(source, R.id.booking_plan, "field 'bookingPlan'", TextView.class);
    target.bookingRelationship = Utils.findRequiredViewAsType(source, R.id.booking_relationship, "field 'bookingRelationship'", TextView.class);
    target.bookingReligion = Utils.findRequiredViewAsType(source, R.id.booking_religion, "field 'bookingReligion'", TextView.class);
    target.bookingInqueryDate = Utils.findRequiredViewAsType(source, R.id.booking_inquery_date, "field 'bookingInqueryDate'", TextView.class);
    target.bookingDeliveryDate = Utils.findRequiredViewAsType(source, R.id.booking_delivery_date, "field 'bookingDeliveryDate'", TextView.class);
    target.bookingEmi = Utils.findRequiredViewAsType(source, R.id.booking_emi, "field 'bookingEmi'", TextView.class);
    target.bookingThrough = Utils.findRequiredViewAsType(source, R.id.booking_through, "field 'bookingThrough'", TextView.class);
    target.bookingAddress = Utils.findRequiredViewAsType(source, R.id.booking_address, "field 'bookingAddress'", TextView.class);
    // The only field bound as a RecyclerView; each of the others is a TextView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.bookingRemarks = Utils.findRequiredViewAsType(source, R.id.booking_remarks, "field 'bookingRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first and the view references still reached
    // through the local.
    BookingDetailActivity target = this.target;
    // A second unbind() fails here instead of silently nulling fields on an activity that may be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbound.
    target.bookingName = null;
    target.bookingMobile = null;
    target.bookingSo = null;
    target.bookingNomiees = null;
    target.bookingMaterial = null;
    target.bookingOccoupation = null;
    target.bookingPlan = null;
    target.bookingRelationship = null;
    target.bookingReligion = null;
    target.bookingInqueryDate = null;
    target.bookingDeliveryDate = null;
    target.bookingEmi = null;
    target.bookingThrough = null;
    target.bookingAddress = null;
    target.recycleview = null;
    target.bookingRemarks = null;
  }
}
