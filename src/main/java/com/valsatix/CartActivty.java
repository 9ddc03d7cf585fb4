/*
 * Shows the cart and sends its items on as an inquiry, an order or a booking. An empty stored user
 * id means a guest: rows are read from the local DBHelper.Cart table and the booking button is
 * hidden. Otherwise rows come from the server through getCart, which also stores cart_id, and the
 * order button is hidden. Each of the three buttons checks that no quantity is zero, builds a JSON
 * array of pid/qty pairs and starts AddInquery or AddInqueryDealer for a result. Result code 14
 * from that screen closes the cart, opening SuccessOrderActivity first when the returned type is
 * "1".
 */
package com.valsatix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsatix.adapter.CartAdapter;
import com.valsatix.custom.Toaster;
import com.valsatix.model.ProductModel;
import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Cart screen with up to three action buttons whose visibility depends on whether a user id is
 * stored.
 */
public class CartActivty extends AppCompatActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.booking)
    TextView booking;
    @BindView(R.id.add_order)
    TextView add_order;
    /**
     * Separator view that is made visible only for logged-in users.
     */
    @BindView(R.id._view)
    View _view;

    /**
     * Shared with CartAdapter; the click handlers read each model's quantity from this list when
     * pressed.
     */
    ArrayList<ProductModel> data = new ArrayList<>();
    CartAdapter adapter;
    MyPreferences myPreferences;
    /**
     * Recreated on every button press, so an earlier press never leaves stale entries behind.
     */
    JSONArray cartArray = new JSONArray();
    DBHelper db;
    /**
     * Stays "0" for guests, because only getCart assigns it.
     */
    String cart_id="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_activty);
        // Binding must follow setContentView so the @BindView fields are filled before the
        // visibility calls below.
        ButterKnife.bind(this);
        db = new DBHelper(CartActivty.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Cart");
        myPreferences = new MyPreferences(CartActivty.this);
        // An empty user id selects the guest path, which needs no network call.
        if(myPreferences.getPreferences(MyPreferences.UID).equals("")) {
            booking.setVisibility(View.GONE);
            add_order.setVisibility(View.VISIBLE);
            // Reads every row of the local cart table; each row becomes one ProductModel.
            Cursor cursor=db.getData("select * from "+DBHelper.Cart);

            if(cursor!=null && cursor.getCount()>0){
                while (cursor.moveToNext()){
                    ProductModel model=new ProductModel();
                    model.setId(cursor.getString(cursor.getColumnIndex("pid")));
                    model.setName(cursor.getString(cursor.getColumnIndex("name")));
                    model.setImage_path(cursor.getString(cursor.getColumnIndex("image_path")));
                    model.setDesc(cursor.getString(cursor.getColumnIndex("description")));
                    model.setSku(cursor.getString(cursor.getColumnIndex("sku")));
                    model.setSell_price(cursor.getString(cursor.getColumnIndex("price")));
                    // Every cart row starts with quantity 1, whatever the table holds.
                    model.setQty(1);
                    data.add(model);
                }
            }
            // Closed on every path where a cursor exists, including an empty one.
            if(cursor!=null) cursor.close();
            adapter = new CartAdapter(CartActivty.this, data);
            recycleview.setAdapter(adapter);
            recycleview.setLayoutManager(new LinearLayoutManager(CartActivty.this, LinearLayoutManager.VERTICAL, false));
        }else {
            booking.setVisibility(View.VISIBLE);
            _view.setVisibility(View.VISIBLE);
            add_order.setVisibility(View.GONE);
            // Logged-in users get their cart from the server, which fills data and cart_id
            // asynchronously.
            getCart();
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty cart shows a message instead of opening any screen.
                    if(!data.isEmpty()) {
                        cartArray = new JSONArray();
                        boolean qty = true;

                        // Scans in list order and stops at the first zero quantity; e.g.
                        // quantities 2, 0, 3 put only the first item in cartArray, mark row 1 and
                        // abort the submit.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getQty() == 0) {
                                qty = false;

                                // Marks the quantity field of that first zero row, found by its
                                // adapter position, when that row is on screen.
                                View row = recycleview.getLayoutManager().findViewByPosition(i);
                                if (row != null) {
                                    EditText textInputEditText = row.findViewById(R.id.input_qty);
                                    textInputEditText.setError("Enter Qty");
                                }
                                break;
                            } else {
                                JSONObject object = new JSONObject();
                                object.put("pid", data.get(i).getId() + "");
                                object.put("qty", data.get(i).getQty() + "");
                                cartArray.put(object);
                            }
                        }
                        if (qty) {
                            // Guests and logged-in users both reach AddInquery here with type "0"
                            // and status "6".
                            if(myPreferences.getPreferences(MyPreferences.UID).equals("")) {
                                Intent intent = new Intent(CartActivty.this, AddInquery.class);
                                intent.putExtra("products", "" + cartArray.toString());
                                intent.putExtra("cart_id", "" + cart_id);
                                intent.putExtra("type", "0");
                                intent.putExtra("status", "6");
                                // Started for a result so onActivityResult can close the cart once
                                // the inquiry screen reports back.
                                startActivityForResult(intent, 0);

                            }else {
                                Intent intent = new Intent(CartActivty.this, AddInquery.class);
                                intent.putExtra("products", "" + cartArray.toString());
                                intent.putExtra("cart_id", "" + cart_id);
                                intent.putExtra("type", "0");
                                intent.putExtra("status", "6");
                                startActivityForResult(intent, 0);
                            }

                        } else {
                            Toaster.show(CartActivty.this, "Enter Qty", false, Toaster.DANGER);
                        }
                    }else {
                        Toaster.show(CartActivty.this, "No Inquiry Found", false, Toaster.DANGER);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!data.isEmpty()) {
                        cartArray = new JSONArray();
                        boolean qty = true;

                        // Same zero-quantity check as the submit button, stopping at the first
                        // empty row.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getQty() == 0) {
                                qty = false;

                                View row = recycleview.getLayoutManager().findViewByPosition(i);
                                if (row != null) {
                                    EditText textInputEditText = row.findViewById(R.id.input_qty);
                                    textInputEditText.setError("Enter Qty");
                                }
                                break;
                            } else {
                                JSONObject object = new JSONObject();
                                object.put("pid", data.get(i).getId() + "");
                                object.put("qty", data.get(i).getQty() + "");
                                cartArray.put(object);
                            }
                        }
                        if (qty) {
                            // Ordering from here is only offered to guests
                            if(myPreferences.getPreferences(MyPreferences.UID).equals("")) {
                                Intent intent = new Intent(CartActivty.this, AddInquery.class);
                                intent.putExtra("products", "" + cartArray.toString());
                                intent.putExtra("cart_id", "" + cart_id);
                                // Type "1" is the value onActivityResult checks to route to the
                                // order success screen.
                                intent.putExtra("type", "1");
                                intent.putExtra("status", "6");
                                startActivityForResult(intent, 0);

                            }

                        } else {
                            Toaster.show(CartActivty.this, "Enter Qty", false, Toaster.DANGER);
                        }
                    }else {
                        Toaster.show(CartActivty.this, "No Inquiry Found", false, Toaster.DANGER);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same validation again; only the target screen and extras differ for booking.
                    if(!data.isEmpty()) {
                        cartArray = new JSONArray();
                        boolean qty = true;

                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getQty() == 0) {
                                qty = false;

                                View row = recycleview.getLayoutManager().findViewByPosition(i);
                                if (row != null) {
                                    EditText textInputEditText = row.findViewById(R.id.input_qty);
                                    textInputEditText.setError("Enter Qty");
                                }
                                break;
                            } else {
                                JSONObject object = new JSONObject();
                                object.put("pid", data.get(i).getId() + "");
                                object.put("qty", data.get(i).getQty() + "");
                                cartArray.put(object);
                            }
                        }
                        if (qty) {
                            // The guest branch sends status "2" without a type extra.
                            if(myPreferences.getPreferences(MyPreferences.UID).equals("")) {
                                Intent intent = new Intent(CartActivty.this, AddInquery.class);
                                intent.putExtra("products", "" + cartArray.toString());
                                intent.putExtra("cart_id", "" + cart_id);
                                intent.putExtra("status", "2");
                                startActivityForResult(intent, 0);

                            }else {
                            // Logged-in bookings go to the dealer form instead of AddInquery.
                            Intent intent = new Intent(CartActivty.this, AddInqueryDealer.class);
                            intent.putExtra("products", "" + cartArray.toString());
                            intent.putExtra("cart_id", "" + cart_id);
                            intent.putExtra("status", "2");
                            startActivityForResult(intent, 0);
                            }

                        } else {
                            Toaster.show(CartActivty.this, "Enter Qty", false, Toaster.DANGER);
                        }
                    }else {
                        Toaster.show(CartActivty.this, "No Inquiry Found", false, Toaster.DANGER);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 14 leaves the cart open.
        if(resultCode==14) {
            // Comparing from the literal side treats a missing type extra as not "1" instead of
            // throwing.
            if("1".equals(data.getStringExtra("type"))){
                Intent i=new Intent(CartActivty.this,SuccessOrderActivity.class);
                // Copies the order details returned by the form onto the success screen's intent.
                i.putExtra("name",data.getStringExtra("name"));
                i.putExtra("amount",data.getStringExtra("amount"));
                i.putExtra("cart_id",data.getStringExtra("cart_id"));
                i.putExtra("email",data.getStringExtra("email"));
                i.putExtra("mobile",data.getStringExtra("mobile"));
                i.putExtra("address",data.getStringExtra("address"));
                startActivity(i);
                // The cart closes after the success screen is launched, so back does not return to
                // it.
                finish();
            }else {
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //******** Get Cart ******//
    private void getCart() {
        try {
            final ProgressDialog pd = new ProgressDialog(CartActivty.this);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.setCancelable(false);
            pd.show();
            RetrofitClient.getClient().create(RequestInterface.class).getCart(myPreferences.getPreferences(MyPreferences.UID)).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        pd.dismiss();
                        // Cleared before parsing, so a failed parse leaves the list empty.
                        data.clear();
                        String result = response.body().string();
                        // Expects the items and the cart id inside a "result" object of the reply.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        // Saved so the button handlers can pass it on as the cart_id extra.
                        cart_id=jsonObject.getString("cart_id");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ProductModel productModel = new ProductModel();
                            // The item's own "id" is kept as its cart id, separate from the
                            // product id in "pid".
                            productModel.setCart_id(object.getString("id")+"");
                            productModel.setId(object.getString("pid")+"");
                            productModel.setName(object.getString("name") + "");
                            productModel.setImage_path(object.getString("image_path") + "");
                            // The server reply carries no description, so an empty one is set.
                            productModel.setDesc("");
                            productModel.setSku(object.getString("sku") + "");
                            productModel.setSell_price(object.getString("unitprice") + "");
                            // Server items also start at quantity 1, so stored quantities are not
                            // shown.
                            productModel.setQty(1);
                            data.add(productModel);

                        }
                            // A fresh adapter is built on each response instead of notifying the
                            // existing one.
                            adapter = new CartAdapter(CartActivty.this, data);
                            recycleview.setAdapter(adapter);
                        recycleview.setLayoutManager(new LinearLayoutManager(CartActivty.this, LinearLayoutManager.VERTICAL, false));

                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toaster.show(CartActivty.this, "Internal Error", false, Toaster.DANGER);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the GlobalElements dialog is shown after the progress
                    // dialog closes.
                    pd.dismiss();
                    GlobalElements.showDialog(CartActivty.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
