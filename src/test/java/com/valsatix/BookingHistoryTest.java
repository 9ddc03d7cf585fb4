/*
 * Robolectric tests for the booking history list and the booking detail screen, signed in as uid
 * "1" against the test service. The first test checks three history rows, when the cancellation
 * reason is shown, and that tapping a row starts the detail screen with the booking's id, which
 * then shows its plan and items. The second test opens an id that belongs to another user and
 * checks that neither plan nor items appear.
 */
package com.valsatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valsatix.netUtils.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookingHistoryTest {

    @Before
    public void setUp() throws Exception {
        TestService.start();
        // Every test reads bookings as uid "1", written before any activity is built.
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreferences(MyPreferences.UID, "1");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHistoryIsListedAndATapOpensTheBookingsDetail() throws Exception {
        final BookingHistoryActivity history = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        final RecyclerView list = history.recycleview;
        // View holders exist only after layout, so once the three rows have arrived the list is
        // measured and laid out by hand, at a size tall enough for all of them.
        TestService.waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2400);

        // Rows come in descending id order: position 0 is #103 and position 2 carries id 101.
        View cancelled = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("#103", text(cancelled, R.id.list_booking_id));
        assertEquals("Cancelled", text(cancelled, R.id.list_booking_status));
        // The reason row is visible only for the cancelled booking and GONE for a plain "Booking".
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.reason_layout).getVisibility());
        assertEquals("Customer request", text(cancelled, R.id.list_booking_reason));
        View booking = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Booking", text(booking, R.id.list_booking_status));
        assertEquals(View.GONE, booking.findViewById(R.id.reason_layout).getVisibility());

        // The click target is main_layout inside the row, and the started intent's "id" extra is
        // that row's booking id.
        booking.findViewById(R.id.main_layout).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("101", open.getStringExtra("id"));
        // The detail screen is built from the very intent the tap started, so it receives the same
        // extras as after a real tap.
        final BookingDetailActivity detail = Robolectric.buildActivity(BookingDetailActivity.class, open).setup().get();
        // A non-null adapter shows that the detail reply has been bound.
        TestService.waitFor(() -> detail.recycleview.getAdapter() != null);
        assertEquals("Plan : Six Months", detail.bookingPlan.getText().toString());
        assertEquals(1, detail.recycleview.getAdapter().getItemCount());
        detail.recycleview.measure(0, 0);
        detail.recycleview.layout(0, 0, 480, 800);
        assertEquals("Whirlpool 190L Refrigerator",
                text(detail.recycleview.findViewHolderForAdapterPosition(0).itemView, android.R.id.text1));
    }

    @Test
    public void anotherUsersBookingIsNotShown() throws Exception {
        Intent open = new Intent().putExtra("id", "104");
        final BookingDetailActivity detail = Robolectric.buildActivity(BookingDetailActivity.class, open).setup().get();
        // The wait is on the name, which is filled even here, so the reply is known to be handled
        // before the missing items and plan are checked.
        TestService.waitFor(() -> detail.bookingName.getText().length() > 0);
        assertEquals(null, detail.recycleview.getAdapter());
        assertEquals("", detail.bookingPlan.getText().toString());
    }
}
