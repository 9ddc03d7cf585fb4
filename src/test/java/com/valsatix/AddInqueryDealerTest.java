/*
 * Robolectric tests for the booking form AddInqueryDealer and its subclass AddInquery, run against
 * a test service that is started before each test. Each test stores a user id in preferences and
 * opens the form with an intent carrying products JSON, a cart id, a status and a type. It then
 * fills the fields, submits, and checks the toast, the activity result and what was stored, either
 * through the Retrofit service or in the local DBHelper cart. Helpers wait on the service and idle
 * the main looper because replies arrive asynchronously.
 */
package com.valsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.time.Duration;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class AddInqueryDealerTest {

    /**
     * The application context, shared by the preferences and DBHelper instances the tests write
     * to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestService.start();
    }

    /**
     * The uid is written before the activity is built. Tests pass "" for guest cases and a number
     * for signed-in ones; cart_id is always "77".
     */
    private <T extends AddInqueryDealer> T open(Class<T> form, String uid, String status, String type,
                                                String products) throws Exception {
        new MyPreferences(context).setPreferences(MyPreferences.UID, uid);
        Intent intent = new Intent().putExtra("products", products).putExtra("cart_id", "77")
                .putExtra("status", status).putExtra("type", type);
        T a = Robolectric.buildActivity(form, intent).setup().get();
        // Returns only once the plan spinner has an adapter, then idles once more so pending
        // main-thread work settles before the test acts.
        TestService.waitFor(() -> a.spinnerPlan.getAdapter() != null);
        idle();
        return a;
    }

    /**
     * Advances the paused main looper by 100 ms, running posted and shortly delayed tasks such as
     * selection callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The ACTION_DOWN before setSelection mimics a user touch. The first test shows that
     * setSelection alone, without a touch, is not taken as a plan choice.
     */
    private static void touchPick(Spinner spinner, int item) {
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Position 0 is the "Select Plan" prompt, so item n is adapter position n + 1. Example:
        // item 2 selects position 3, "Eighteen Months".
        spinner.setSelection(item + 1);
        idle();
    }

    /**
     * Fills every field the form needs. doc is given as eight digits, which the form reformats as
     * dd/MM/yyyy; the plan is then picked by item index.
     */
    private static void fill(AddInqueryDealer a, int plan, String doc) {
        a.name.setText("Meena Joshi");
        a.mobile.setText("9811100011");
        a.address.setText("3 Lake View");
        a.inputEmail.setText("meena@example.com");
        a.emi.setText("700");
        a.doc.setText(doc);
        touchPick(a.spinnerPlan, plan);
    }

    /**
     * The toast count is recorded first so the wait ends on a new toast, not on one left from an
     * earlier step.
     */
    private static void submit(AddInqueryDealer a) throws Exception {
        int shown = ShadowToast.shownToastCount();
        a.submitBtn.performClick();
        TestService.waitFor(() -> ShadowToast.shownToastCount() > shown);
    }

    /**
     * Toasts built the way Toaster builds them carry their text in a custom TextView, so the text
     * is read from that view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Runs the Retrofit call synchronously on the test thread and parses the body as a JSON
     * object.
     */
    private static JSONObject call(Call<ResponseBody> call) throws Exception {
        return new JSONObject(call.execute().body().string());
    }

    /**
     * Types a prefix, waits until the suggestion adapter holds exactly count entries, opens the
     * list, then clicks the entry at position.
     */
    private static void pick(AutoCompleteTextView field, String typed, int count, int position) throws Exception {
        field.requestFocus();
        field.setText(typed);
        TestService.waitFor(() -> field.getAdapter().getCount() == count);
        // Robolectric reports the window GONE, so the widget will not open its list by itself.
        field.showDropDown();
        idle();
        // Reads the widget's private ListPopupWindow by reflection so an entry can be clicked by
        // its position.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        popup.performItemClick(position);
    }

    /**
     * Seeds the local DBHelper cart with product ids "1" to lines, then asserts the count so later
     * cart checks start from a known size.
     */
    private DBHelper localCart(int lines) throws Exception {
        DBHelper db = new DBHelper(context);
        db.createDataBase();
        for (int i = 1; i <= lines; i++) {
            db.addInquery("" + i, "Product " + i, "", "1", "", "SKU" + i, "100");
        }
        assertEquals(lines, db.getCartCount());
        return db;
    }

    /**
     * Plan list and delivery date. Worked: doc 15/08/2026 with plan item 1 gives 15/08/2027;
     * re-picking item 0 clears the date.
     */
    @Test
    public void listsThePlansAndATouchedPlanGetsItsDeliveryDate() throws Exception {
        AddInqueryDealer a = open(AddInqueryDealer.class, "80", "2", null, "[]");
        assertEquals(4, a.spinnerPlan.getAdapter().getCount());
        assertEquals("Select Plan", a.spinnerPlan.getAdapter().getItem(0).toString());
        assertEquals("Six Months", a.spinnerPlan.getAdapter().getItem(1));
        assertEquals("Eighteen Months", a.spinnerPlan.getAdapter().getItem(3));

        // The eight typed digits are reformatted by the form into dd/MM/yyyy.
        a.doc.setText("15082026");
        assertEquals("15/08/2026", a.doc.getText().toString());
        // This selection comes without a touch event, so it does not count as a choice and asking
        // for the delivery date still toasts "Select Plan".
        a.spinnerPlan.setSelection(2);
        idle();
        a.dateDelivery.performClick();
        assertEquals("Select Plan", ShadowToast.getTextOfLatestToast());

        touchPick(a.spinnerPlan, 1);
        a.dateDelivery.performClick();
        // The date appears only after a wait, so it is polled for rather than read at once.
        TestService.waitFor(() -> a.dateDelivery.getText().length() > 0);
        assertEquals("15/08/2027", a.dateDelivery.getText().toString());
        // Changing the plan empties the delivery date, so a date computed for the previous plan
        // does not linger.
        touchPick(a.spinnerPlan, 0);
        assertEquals("", a.dateDelivery.getText().toString());
    }

    @Test
    public void aCityPickFillsItsStateAndAPinCodeIsSuggested() throws Exception {
        AddInqueryDealer a = open(AddInqueryDealer.class, "80", "2", null, "[]");
        // Typing "Su" yields two city suggestions; clicking the second fills the city, and its
        // state is filled with it.
        pick(a.city, "Su", 2, 1);
        assertEquals("Surendranagar", a.city.getText().toString());
        assertEquals("Gujarat", a.state.getText().toString());

        // Pin codes are suggested the same way, here from a two-digit prefix.
        pick(a.inputPincode, "39", 2, 1);
        assertEquals("395007", a.inputPincode.getText().toString());
    }

    @Test
    public void theFourRequiredFieldsAreRefusedInOrder() throws Exception {
        // Each submit reports only the first missing item, in the order name, plan, EMI, date.
        // Name, EMI and date are reported as errors on their layouts; the plan is reported as a
        // toast.
        AddInqueryDealer a = open(AddInqueryDealer.class, "80", "2", null, "[{\"pid\":\"1\",\"qty\":\"1\"}]");
        a.submitBtn.performClick();
        assertEquals("Enter Customer's name", a.nameLayout.getError().toString());
        a.name.setText("Meena Joshi");
        a.submitBtn.performClick();
        assertEquals("Select Plan", ShadowToast.getTextOfLatestToast());
        touchPick(a.spinnerPlan, 0);
        a.submitBtn.performClick();
        assertEquals("Enter EMI Amount", a.emiLayout.getError().toString());
        a.emi.setText("700");
        a.submitBtn.performClick();
        assertEquals("Enter Date", a.docLayout.getError().toString());
    }

    @Test
    public void aSignedInBookingIsSentWithItsFieldsAndStatus() throws Exception {
        // Worked: doc 01/03/2026 with plan item 2, "Eighteen Months", gives a delivery date of
        // 01/09/2027, eighteen months on. spinnerMaterial item 3 is stored as marital_status
        // "Widowed".
        AddInqueryDealer a = open(AddInqueryDealer.class, "81", "2", null, "[{\"pid\":\"1\",\"qty\":\"2\"}]");
        fill(a, 2, "01032026");
        touchPick(a.spinnerMaterial, 3);
        a.dateDelivery.performClick();
        TestService.waitFor(() -> a.dateDelivery.getText().length() > 0);
        submit(a);
        assertEquals("Booking placed successfully", toast());
        assertTrue(a.isFinishing());
        // A success finishes the form with result code 14, the code the cart tests feed back to
        // CartActivty.
        assertEquals(14, shadowOf(a).getResultCode());

        // Reads the booking back through the service. uid 81 is used by this test alone, so entry
        // 0 of its history is the booking just sent.
        RequestInterface service = RetrofitClient.getClient().create(RequestInterface.class);
        JSONObject booking = call(service.getBookingHistory("81")).getJSONArray("result").getJSONObject(0);
        assertEquals("Booking", booking.getString("orderstatus"));
        JSONObject detail = call(service.getBookingDetail("81", booking.getString("cart_id")));
        assertEquals("Meena Joshi", detail.getString("name"));
        assertEquals("9811100011", detail.getString("phone"));
        assertEquals("3 Lake View", detail.getString("address"));
        assertEquals("Eighteen Months", detail.getString("plan"));
        assertEquals("700", detail.getString("emi"));
        assertEquals("Widowed", detail.getString("marital_status"));
        assertEquals("01/09/2027", detail.getString("date_of_delivery"));
        JSONObject item = detail.getJSONArray("items").getJSONObject(0);
        assertEquals("1", item.getString("pid"));
        assertEquals("2", item.getString("qty"));
    }

    @Test
    public void aGuestInquiryGoesThroughAddInqueryAndClearsTheLocalCart() throws Exception {
        // Guest inquiry: AddInquery with an empty uid, status "6" and type "0". After success,
        // both the two local lines and GlobalElements.cart_count drop to 0, and the result carries
        // type "0" and no amount.
        DBHelper db = localCart(2);
        GlobalElements.cart_count = 2;
        AddInquery a = open(AddInquery.class, "", "6", "0", "[{\"pid\":\"1\",\"qty\":\"1\"},{\"pid\":\"2\",\"qty\":\"1\"}]");
        fill(a, 0, "01032026");
        submit(a);
        assertEquals("Inquiry placed successfully", toast());
        assertEquals(14, shadowOf(a).getResultCode());
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("type"));
        assertNull(shadowOf(a).getResultIntent().getStringExtra("amount"));
        assertEquals(0, db.getCartCount());
        assertEquals(0, GlobalElements.cart_count);
    }

    @Test
    public void anOrderFromAddInqueryReturnsItsAmountAndId() throws Exception {
        // Type "1" is an order. The result intent carries the amount, a numeric cart_id and the
        // customer's details. The expected amount depends on the test service's data for products
        // 2 and 6.
        AddInquery a = open(AddInquery.class, "", "6", "1", "[{\"pid\":\"2\",\"qty\":\"2\"},{\"pid\":\"6\",\"qty\":\"1\"}]");
        fill(a, 1, "01032026");
        submit(a);
        assertEquals("Order placed successfully", toast());
        assertTrue(a.isFinishing());
        assertEquals(14, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1", result.getStringExtra("type"));
        assertEquals("46248.5", result.getStringExtra("amount"));
        // Only the form of cart_id is checked, since the service assigns it.
        assertTrue(result.getStringExtra("cart_id").matches("\\d+"));
        assertEquals("Meena Joshi", result.getStringExtra("name"));
        assertEquals("9811100011", result.getStringExtra("mobile"));
        assertEquals("meena@example.com", result.getStringExtra("email"));
        assertEquals("3 Lake View", result.getStringExtra("address"));
    }

    @Test
    public void ackZeroKeepsTheFormOpen() throws Exception {
        // pid 99 is unknown to the test service, so both forms are refused; per the test's name,
        // the reply carries ack 0. The message is toasted, the form stays open with its input
        // kept, and the guest's local cart is left untouched.
        String unknown = "[{\"pid\":\"99\",\"qty\":\"1\"}]";
        AddInqueryDealer booking = open(AddInqueryDealer.class, "82", "2", null, unknown);
        fill(booking, 0, "01032026");
        submit(booking);
        assertEquals("Unknown product: 99", toast());
        assertFalse(booking.isFinishing());
        assertEquals("Meena Joshi", booking.name.getText().toString());

        DBHelper db = localCart(1);
        AddInquery inquiry = open(AddInquery.class, "", "6", "0", unknown);
        fill(inquiry, 0, "01032026");
        submit(inquiry);
        assertEquals("Unknown product: 99", toast());
        assertFalse(inquiry.isFinishing());
        assertEquals(1, db.getCartCount());
    }
}
