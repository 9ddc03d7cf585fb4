/*
 * Shows the signed-in user's bookings in a list backed by one shared ArrayList. onCreate connects
 * the adapter to that list once. Each getBookingHistory call refills the list in place from the
 * service and switches between the list and the empty layout. onActivityResult calls it again for
 * any request or result code, so coming back from a screen started for a result reloads the data.
 */
package com.valsatix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valsatix.adapter.BookingHistoryAdapter;
import com.valsatix.model.BookingHistory;
import com.valsatix.netUtils.JsonCallback;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's bookings and inquiries. It reloads when a booking's detail returns.
 */
public class BookingHistoryActivity extends AppCompatActivity {

    RecyclerView recycleview;
    TextView emptyText;
    View emptyLayout;
    MyPreferences myPreferences;
    /**
     * Shared with BookingHistoryAdapter by reference; it is cleared and refilled, never replaced,
     * so the adapter always sees the current rows.
     */
    ArrayList<BookingHistory> bookings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        recycleview = findViewById(R.id.recycleview);
        emptyText = findViewById(R.id.empty_text);
        emptyLayout = findViewById(R.id.empty_layout);
        myPreferences = new MyPreferences(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Booking History");
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(new BookingHistoryAdapter(this, bookings));
        getBookingHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever requestCode or resultCode came back, including a cancelled result.
        getBookingHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getBookingHistory() {
        RetrofitClient.getClient().create(RequestInterface.class).getBookingHistory(myPreferences.getPreferences(MyPreferences.UID)).enqueue(new JsonCallback(BookingHistoryActivity.this) {
            @Override
            public void onAnswer(JSONObject object) throws Exception {
                // Cleared first so that a reload does not append duplicates and a failed answer
                // leaves the list empty.
                bookings.clear();
                if (object.getInt("ack") == 1) {
                    JSONArray result = object.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        // getString throws on a row missing any of these keys, so one bad row
                        // stops the loop, and the rows added before it stay in the list.
                        JSONObject row = result.getJSONObject(i);
                        BookingHistory booking = new BookingHistory();
                        booking.setCart_id(row.getString("cart_id"));
                        booking.setName(row.getString("name"));
                        booking.setOrderdate(row.getString("orderdate"));
                        booking.setDate_of_delivery(row.getString("date_of_delivery"));
                        booking.setOrderstatus(row.getString("orderstatus"));
                        booking.setRemarks(row.getString("remarks"));
                        booking.setReason(row.getString("reason"));
                        bookings.add(booking);
                    }
                } else {
                    // The message goes into the empty layout, which the lines below show because
                    // the list was just cleared.
                    emptyText.setText("" + object.getString("ack_msg"));
                }
                // Visibility follows the list, not ack: an ack of 1 with an empty result array
                // also shows the empty layout, and emptyText keeps its earlier text.
                recycleview.setVisibility(bookings.isEmpty() ? View.GONE : View.VISIBLE);
                emptyLayout.setVisibility(bookings.isEmpty() ? View.VISIBLE : View.GONE);
                // Needed because the adapter holds the same list object that was changed in place.
                recycleview.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
