/*
 * Loads one booking from the service and shows it as labelled text views plus a list of items.
 * onCreate binds the views, reads the booking id from the intent and then calls getBookingDetail,
 * which sends the stored UID and that id. The JsonCallback's onAnswer writes each field as "Label
 * : value" and hands the items array to the inner ItemAdapter. When ack is not 1, only the name
 * view changes, and it shows the service's ack_msg. The toolbar's up arrow just finishes the
 * activity.
 */
package com.valsatix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsatix.netUtils.JsonCallback;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One booking or inquiry of the signed-in user, opened from the history with its "id".
 */
public class BookingDetailActivity extends AppCompatActivity {

    @BindView(R.id.booking_name)
    TextView bookingName;
    @BindView(R.id.booking_mobile)
    TextView bookingMobile;
    @BindView(R.id.booking_so)
    TextView bookingSo;
    @BindView(R.id.booking_nomiees)
    TextView bookingNomiees;
    @BindView(R.id.booking_material)
    TextView bookingMaterial;
    @BindView(R.id.booking_occoupation)
    TextView bookingOccoupation;
    @BindView(R.id.booking_plan)
    TextView bookingPlan;
    @BindView(R.id.booking_relationship)
    TextView bookingRelationship;
    @BindView(R.id.booking_religion)
    TextView bookingReligion;
    @BindView(R.id.booking_inquery_date)
    TextView bookingInqueryDate;
    @BindView(R.id.booking_delivery_date)
    TextView bookingDeliveryDate;
    @BindView(R.id.booking_emi)
    TextView bookingEmi;
    @BindView(R.id.booking_through)
    TextView bookingThrough;
    @BindView(R.id.booking_address)
    TextView bookingAddress;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.booking_remarks)
    TextView bookingRemarks;
    MyPreferences myPreferences;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_detail);
        // Must run after setContentView, because it looks up the @BindView ids in the inflated
        // layout; until then the bound fields are null.
        ButterKnife.bind(this);
        myPreferences = new MyPreferences(this);
        id = getIntent().getStringExtra("id");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing status extra prints as the text "null": id 42 with no status gives the title
        // "#42 null".
        getSupportActionBar().setTitle("#" + id + " " + getIntent().getStringExtra("status"));
        // The layout manager is set here, but the adapter is set only once the answer arrives, so
        // the list stays empty until then.
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getBookingDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getBookingDetail() {
        // The UID is read when the call is made, and the answer arrives later on the callback;
        // onCreate does not wait for it.
        RetrofitClient.getClient().create(RequestInterface.class).getBookingDetail(myPreferences.getPreferences(MyPreferences.UID), id).enqueue(new JsonCallback(BookingDetailActivity.this) {
            @Override
            public void onAnswer(JSONObject object) throws Exception {
                // In a successful answer, any missing key makes getString throw out of onAnswer,
                // and the remaining views are not filled.
                if (object.getInt("ack") == 1) {
                    bookingName.setText("Name : " + object.getString("name"));
                    bookingMobile.setText("Mobile : " + object.getString("phone"));
                    bookingSo.setText("S/O : " + object.getString("s_o"));
                    bookingNomiees.setText("Nominee : " + object.getString("nominee_name"));
                    bookingMaterial.setText("Marital Status : " + object.getString("marital_status"));
                    bookingOccoupation.setText("Occupation : " + object.getString("occupation"));
                    bookingPlan.setText("Plan : " + object.getString("plan"));
                    bookingRelationship.setText("Relationship : " + object.getString("relationship"));
                    bookingReligion.setText("Religion : " + object.getString("religion"));
                    bookingInqueryDate.setText("Inquiry Date : " + object.getString("orderdate"));
                    bookingDeliveryDate.setText("Delivery Date : " + object.getString("date_of_delivery"));
                    bookingEmi.setText("EMI : " + object.getString("emi"));
                    bookingThrough.setText("Through : " + object.getString("through"));
                    bookingAddress.setText("Address : " + object.getString("address"));
                    bookingRemarks.setText("Remarks : " + object.getString("remarks"));
                    // The adapter is built around the returned array itself, so each row reads
                    // that array by position.
                    recycleview.setAdapter(new ItemAdapter(object.getJSONArray("items")));
                } else {
                    // On failure the other views keep their layout text and no item list is set.
                    bookingName.setText("" + object.getString("ack_msg"));
                }
            }
        });
    }

    /** The booking's items: name, then model, quantity and unit price. */
    class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the caller's array by reference; rows index into it directly.
         */
        private final JSONArray items;

        ItemAdapter(JSONArray items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // platform's two-line row, which provides text1 and text2.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The opt methods don't throw on missing keys: optString gives an empty string, so an
            // item without qty shows "Qty : " with nothing after it.
            JSONObject item = items.optJSONObject(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.optString("name"));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("Model : " + item.optString("sku")
                    + "   Qty : " + item.optString("qty") + "   " + getString(R.string.currency) + item.optString("unitprice"));
        }

        @Override
        public int getItemCount() {
            // The row count is always the number of entries in the array the service returned.
            return items.length();
        }
    }
}
