/*
 * Finds each subview of a booking-history row by resource id and stores it on the row's
 * ViewHolder, then clears those references on unbind. The constructor fills every field, and
 * unbind can then run only once.
 */
package com.valsatix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsatix.R;

public class BookingHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookingHistoryAdapter.ViewHolder target;

  @UiThread
  public BookingHistoryAdapter$ViewHolder_ViewBinding(BookingHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.Id = Utils.findRequiredViewAsType(source, R.id.list_booking_id, "field 'Id'", TextView.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.list_booking_name, "field 'Name'", TextView.class);
    target.InqueryDate = Utils.findRequiredViewAsType(source, R.id.list_booking_inquery_date, "field 'InqueryDate'", TextView.class);
    target.DeliveryDate = Utils.findRequiredViewAsType(source, R.id.list_booking_delivery_date, "field 'DeliveryDate'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", LinearLayout.class);
    target.inquiryStatus = Utils.findRequiredViewAsType(source, R.id.list_booking_status, "field 'inquiryStatus'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.list_booking_reason, "field 'reason'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.list_remarks, "field 'remarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.Id = null;
    target.Name = null;
    target.InqueryDate = null;
    target.DeliveryDate = null;
    target.mainLayout = null;
    target.reasonLayout = null;
    target.inquiryStatus = null;
    target.reason = null;
    target.remarks = null;
  }
}
