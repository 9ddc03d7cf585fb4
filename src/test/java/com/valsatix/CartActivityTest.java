/*
 * Robolectric tests for CartActivty, which lists the cart from the local DBHelper for a guest or
 * from the service for a signed-in user, checks each line's quantity, and starts AddInquery or
 * AddInqueryDealer with the lines as products JSON. They cover edited quantities, refusals for an
 * empty cart or an empty quantity (including on a line scrolled out of view), clearing an image
 * when a row is rebound, deletion on the service, and what the activity does with the form's
 * result code 14.
 */
package com.valsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatix.adapter.CartAdapter;
import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * A fresh DBHelper per test; createDataBase runs before any activity is opened.
     */
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        TestService.start();
        db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
    }

    private CartActivty open() {
        CartActivty activity = Robolectric.buildActivity(CartActivty.class).setup().get();
        layOut(activity);
        return activity;
    }

    /**
     * Runs pending main-thread work, then measures and lays out the list at a fixed size so view
     * holders exist for the visible rows. The scroll test relies on 1600 px holding the first rows
     * but not all 30.
     */
    private void layOut(CartActivty activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.recycleview.measure(0, 0);
        activity.recycleview.layout(0, 0, 480, 1600);
    }

    /**
     * Works only for rows currently laid out: for an off-screen position
     * findViewHolderForAdapterPosition returns null, and the itemView access throws.
     */
    private View row(CartActivty activity, int position) {
        return activity.recycleview.findViewHolderForAdapterPosition(position).itemView;
    }

    private String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Guest cart: the booking button is hidden, the edited quantity goes into the products JSON in
     * cart order, submit opens an inquiry with type "0", and add_order opens one with type "1".
     */
    @Test
    public void aGuestsCartOpensTheInquiryWithTheEditedQuantities() {
        db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "AL-4D", "8999");
        db.addInquery("8", "Pressure Cooker", "", "1", "Five litres", "PC-5L", "1799");
        CartActivty activity = open();
        assertEquals(View.GONE, activity.booking.getVisibility());
        assertEquals(2, activity.recycleview.getAdapter().getItemCount());
        assertEquals("Name : Pressure Cooker", ((TextView) row(activity, 1).findViewById(R.id.list_product_name)).getText().toString());

        EditText qty = (EditText) row(activity, 1).findViewById(R.id.input_qty);
        qty.requestFocus();
        qty.setText("3");
        activity.submit.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddInquery.class.getName(), form.getComponent().getClassName());
        assertEquals("[{\"pid\":\"7\",\"qty\":\"1\"},{\"pid\":\"8\",\"qty\":\"3\"}]", form.getStringExtra("products"));
        assertEquals("0", form.getStringExtra("type"));

        activity.add_order.performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void anEmptyCartOrAZeroQuantityIsRefused() {
        CartActivty activity = open();
        activity.submit.performClick();
        assertEquals("No Inquiry Found", latestToast());

        db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "AL-4D", "8999");
        // The activity is rebuilt so the newly added line is listed.
        activity = open();
        EditText qty = (EditText) row(activity, 0).findViewById(R.id.input_qty);
        qty.requestFocus();
        qty.setText("");
        activity.add_order.performClick();
        assertEquals("Enter Qty", latestToast());
        assertEquals("Enter Qty", qty.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aZeroQuantityLineScrolledOffScreenIsRefusedByEveryButton() {
        for (int i = 1; i <= 30; i++) {
            db.addInquery("" + i, "Product " + i, "", "1", "", "P-" + i, "100");
        }
        CartActivty activity = open();
        activity.recycleview.scrollToPosition(29);
        layOut(activity);
        EditText qty = (EditText) row(activity, 29).findViewById(R.id.input_qty);
        qty.requestFocus();
        qty.setText("");
        activity.recycleview.scrollToPosition(0);
        layOut(activity);
        // Confirms that row 29 really has no holder before the buttons are tried.
        assertNull(activity.recycleview.findViewHolderForAdapterPosition(29));

        // booking is hidden for a guest, yet performClick still runs its listener, which refuses
        // as well.
        for (View button : new View[] {activity.submit, activity.add_order, activity.booking}) {
            button.performClick();
        }
        // One toast per button and no started activity shows that all three refused.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Enter Qty", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRowReboundToALineWithNoImageDropsThePreviousImage() {
        db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "AL-4D", "8999");
        CartActivty activity = open();
        CartAdapter.ViewHolder holder = (CartAdapter.ViewHolder) activity.recycleview.findViewHolderForAdapterPosition(0);
        ImageView image = holder.itemView.findViewById(R.id.list_product_img);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        activity.adapter.onBindViewHolder(holder, 0);
        assertNull(image.getDrawable());
    }

    @Test
    public void aSignedInCartComesFromTheServiceAndALineIsDeletedThere() throws Exception {
        // Signed in as 61, with two lines added directly on the service, so the cart comes from
        // there and the booking button is shown.
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreferences(MyPreferences.UID, "61");
        RequestInterface service = RetrofitClient.getClient().create(RequestInterface.class);
        service.addTocart("61", "5", "1").execute();
        service.addTocart("61", "6", "1").execute();
        final CartActivty activity = Robolectric.buildActivity(CartActivty.class).setup().get();
        TestService.waitFor(() -> activity.recycleview.getAdapter() != null);
        layOut(activity);
        assertEquals(View.VISIBLE, activity.booking.getVisibility());
        assertEquals(2, activity.recycleview.getAdapter().getItemCount());

        // Deleting row 0 (pid 5) removes it on the service, leaves pid 6, and sets
        // GlobalElements.cart_count to 1.
        row(activity, 0).findViewById(R.id.list_cart_delete).performClick();
        TestService.waitFor(() -> activity.recycleview.getAdapter().getItemCount() == 1);
        assertEquals(1, GlobalElements.cart_count);
        assertTrue(service.getCart("61").execute().body().string().contains("\"pid\":\"6\""));

        // booking opens AddInqueryDealer with status "2" and a cart_id other than "0".
        activity.booking.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddInqueryDealer.class.getName(), form.getComponent().getClassName());
        assertEquals("2", form.getStringExtra("status"));
        assertFalse("0".equals(form.getStringExtra("cart_id")));
        // Result code 14 without a type extra finishes the cart, and nothing further is started.
        shadowOf(activity).receiveResult(form, 14, new Intent());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anOrdersResultOpensTheSuccessScreen() {
        db.addInquery("7", "Steel Almirah", "", "1", "Four shelves", "AL-4D", "8999");
        CartActivty activity = open();
        activity.add_order.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        Intent order = new Intent().putExtra("type", "1").putExtra("name", "Asha Patel").putExtra("amount", "1500")
                .putExtra("cart_id", "120").putExtra("email", "asha@example.com").putExtra("mobile", "9876543210")
                .putExtra("address", "12 Ring Road");
        // Result code 14 with type "1" finishes the cart and starts SuccessOrderActivity, which
        // receives the order's details.
        shadowOf(activity).receiveResult(form, 14, order);
        assertTrue(activity.isFinishing());
        Intent success = shadowOf(activity).getNextStartedActivity();
        SuccessOrderActivity screen = Robolectric.buildActivity(SuccessOrderActivity.class, success).setup().get();
        // Worked: amount "1500" is shown as "Amount : ₹1500", and cart_id "120" as "Order No :
        // #120".
        assertEquals("Amount : ₹1500", ((TextView) screen.findViewById(R.id.success_amount)).getText().toString());
        assertEquals("Order No : #120", ((TextView) screen.findViewById(R.id.success_cart_id)).getText().toString());
        assertEquals("Address : 12 Ring Road", ((TextView) screen.findViewById(R.id.success_address)).getText().toString());
    }
}
