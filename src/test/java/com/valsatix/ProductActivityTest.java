/*
 * Robolectric tests that open ProductActivity with sid, bid and name extras against ServiceStub,
 * then check the rows its product list draws and where add-to-cart puts a product. setUp starts
 * the server once per process through TestService and zeroes the static GlobalElements.cart_count
 * so each test counts from nothing. open() builds the activity, creates the local cart database,
 * runs the main looper until the list has an adapter, then measures and lays out the list so row()
 * can reach its view holders.
 */
package com.valsatix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    /**
     * Set in open(), because DBHelper is built on the activity, so a test must call open() before
     * it uses db.
     */
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        TestService.start();
        // The count is static, so it is set back to zero here; otherwise the cart_count checks
        // would depend on which test ran before.
        GlobalElements.cart_count = 0;
    }

    private RecyclerView open(String sid, String bid) throws Exception {
        Intent intent = new Intent().putExtra("sid", sid).putExtra("bid", bid).putExtra("name", "Whirlpool");
        final ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        db = new DBHelper(activity);
        db.createDataBase();
        // waitFor runs the main looper until the adapter is in place, failing after ten seconds.
        TestService.waitFor(() -> activity.recycleview.getAdapter() != null);
        // Without a measure and a layout no view holders are bound, so
        // findViewHolderForAdapterPosition would return null and row() would throw a
        // NullPointerException.
        activity.recycleview.measure(0, 0);
        activity.recycleview.layout(0, 0, 480, 800);
        return activity.recycleview;
    }

    private View row(RecyclerView list, int position) {
        // Only positions laid out inside the 480x800 frame have a holder; a position past them
        // gives null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aGuestsProductGoesIntoTheLocalCartOnce() throws Exception {
        // Set before the activity opens; this test then expects the price view VISIBLE, while the
        // signed-in test, which does not set it, expects GONE.
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreferences(MyPreferences.price_flag, "1");
        RecyclerView list = open("1", "1");
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Model : WP-190", ((TextView) first.findViewById(R.id.list_product_sku)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.list_product_price).getVisibility());

        // The second click on the same row must not add a second cart line: the test expects one
        // row, a count of 1, and the price 14500 stored for pid 1.
        first.findViewById(R.id.add_to_cart).performClick();
        first.findViewById(R.id.add_to_cart).performClick();
        assertEquals(1, db.getCartCount());
        assertEquals(1, GlobalElements.cart_count);
        assertEquals("14500", db.rp_getvalue(DBHelper.Cart, "price", "pid='1'"));
    }

    @Test
    public void aSignedInUsersProductGoesIntoTheServiceCart() throws Exception {
        // With UID 51 stored, the add is expected to go to the service cart for uid 51, not to the
        // local table, whose count stays 0.
        new MyPreferences(RuntimeEnvironment.getApplication()).setPreferences(MyPreferences.UID, "51");
        RecyclerView list = open("3", null);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.list_product_price).getVisibility());
        row(list, 1).findViewById(R.id.add_to_cart).performClick();
        // The add is answered asynchronously, so the test waits until cart_count reaches 1 before
        // it reads the cart.
        TestService.waitFor(() -> GlobalElements.cart_count == 1);

        // Reads the cart straight from the service with a synchronous execute, apart from the
        // activity, and takes the result object.
        JSONObject cart = new JSONObject(RetrofitClient.getClient().create(RequestInterface.class)
                .getCart("51").execute().body().string()).getJSONObject("result");
        assertEquals("8", cart.getJSONArray("items").getJSONObject(0).getString("pid"));
        assertEquals(0, db.getCartCount());
    }

    @Test
    public void noProductsShowTheServicesMessage() throws Exception {
        final RecyclerView list = open("1", "99");
        // The list's context is the activity itself, so the cast gives back the ProductActivity.
        ProductActivity activity = (ProductActivity) list.getContext();
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals("No Product Found", activity.emptyText.getText().toString());
    }
}
