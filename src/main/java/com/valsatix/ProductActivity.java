/*
 * Lists the products of a sub-category, narrowed to one brand when a brand id is passed in.
 * onCreate reads sid, bid and name from the intent, sets up the list and calls getProduct, which
 * sends the stored UID with sid and bid. The answer updates the shared cart counter, rebuilds
 * productModels, switches between the list and the empty layout, and sets a new ProductAdapter
 * over the list.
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

import com.valsatix.adapter.ProductAdapter;
import com.valsatix.custom.DividerItemDecoration;
import com.valsatix.model.ProductModel;
import com.valsatix.netUtils.JsonCallback;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the products of sub-category "sid", and of brand "bid" when one is given.
 */
public class ProductActivity extends AppCompatActivity {

    RecyclerView recycleview;
    TextView emptyText;
    View emptyLayout;
    MyPreferences myPreferences;
    ArrayList<ProductModel> productModels = new ArrayList<>();
    String sid, bid, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        recycleview = findViewById(R.id.recycleview);
        emptyText = findViewById(R.id.empty_text);
        emptyLayout = findViewById(R.id.empty_layout);
        myPreferences = new MyPreferences(ProductActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        sid = intent.getStringExtra("sid");
        // bid is null when the intent has no such extra, and is passed to getProduct as it is.
        bid = intent.getStringExtra("bid");
        name = intent.getStringExtra("name");
        // The "" + prefix turns a missing name into the title "null" instead of passing null.
        getSupportActionBar().setTitle("" + name);
        // Each addItemDecoration call stacks another divider, which is why it runs here once and
        // not on reload.
        recycleview.addItemDecoration(new DividerItemDecoration(ProductActivity.this));
        recycleview.setLayoutManager(new LinearLayoutManager(ProductActivity.this, LinearLayoutManager.VERTICAL, false));
        getProduct();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getProduct() {
        RetrofitClient.getClient().create(RequestInterface.class).getProduct(myPreferences.getPreferences(MyPreferences.UID), sid, bid).enqueue(new JsonCallback(this) {
            @Override
            public void onAnswer(JSONObject object) throws Exception {
                // Cleared before any parsing, so a reload never appends to the old rows.
                productModels.clear();
                // Read before ack is checked, so the counter is updated even when there are no
                // products; a missing cart_count throws and the rest of onAnswer is skipped.
                GlobalElements.cart_count = object.getInt("cart_count");
                if (object.getInt("ack") == 1) {
                    JSONArray products = object.getJSONArray("result");
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject productobject = products.getJSONObject(i);
                        ProductModel model = new ProductModel();
                        model.setId(productobject.getString("id"));
                        model.setName(productobject.getString("name"));
                        model.setImage_path(productobject.getString("image_path"));
                        model.setDesc(productobject.getString("description"));
                        model.setSku(productobject.getString("sku"));
                        model.setSell_price(productobject.getString("price"));
                        productModels.add(model);
                    }
                    // With ack 1 the list is shown even when result is empty, unlike
                    // BookingHistoryActivity, which decides by the list's size.
                    recycleview.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    recycleview.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("" + object.getString("ack_msg"));
                }
                // A new adapter is made for each answer over the same productModels list; on
                // failure it wraps the list that was just cleared.
                recycleview.setAdapter(new ProductAdapter(ProductActivity.this, productModels));
            }
        });
    }
}
