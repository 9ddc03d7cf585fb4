/*
 * Lists the brands under the sid passed in the launch intent, loading them from the server with
 * the stored user id. When the server answers with an ack other than 1, it opens ProductActivity
 * with the same sid and name and closes itself. onCreate reads the intent extras, sets the title
 * and starts the request. The Retrofit callback fills generalModels and hands the list to
 * BrindAdapter. The same response also updates the shared cart count and refreshes the options
 * menu.
 */
package com.valsatix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsatix.adapter.BrindAdapter;
import com.valsatix.custom.DividerItemDecoration;
import com.valsatix.custom.Toaster;
import com.valsatix.model.GeneralModel;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen that shows one RecyclerView of brands and falls back to an empty-state layout.
 */
public class BrandActivity extends AppCompatActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Gives access to the stored user id that goes with each brand request.
     */
    MyPreferences myPreferences;
    /**
     * Backing list for the adapter; it is cleared and refilled on each successful response.
     */
    ArrayList<GeneralModel> generalModels = new ArrayList<>();
    /**
     * Both come from the launching intent and are forwarded unchanged to the adapter or to
     * ProductActivity.
     */
    String sid, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        // Must follow setContentView so the @BindView ids can be found in the inflated layout.
        ButterKnife.bind(this);
        myPreferences = new MyPreferences(BrandActivity.this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        try {
            Intent intent = getIntent();
            sid = intent.getStringExtra("sid");
            name = intent.getStringExtra("name");
            // Concatenating with "" shows the text "null" rather than throwing when the name extra
            // is absent.
            getSupportActionBar().setTitle("" + name);
            // The request runs only after sid and name are read, because getBrand sends sid and
            // forwards both.
            getBrand();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this activity rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //******** get Brands; falls through to products when none ******//
    private void getBrand() {
        try {
            // Non-cancelable, so the user cannot leave while the request is pending; each callback
            // path dismisses it.
            final ProgressDialog pd = new ProgressDialog(BrandActivity.this);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.setCancelable(false);
            pd.show();

            // Runs asynchronously; on Android, Retrofit delivers onResponse and onFailure on the
            // main thread, so views can be touched directly.
            RetrofitClient.getClient().create(RequestInterface.class).getBrand(myPreferences.getPreferences(MyPreferences.UID), sid).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        pd.dismiss();
                        // For a non-2xx response the body is null. The exception that follows
                        // lands in the catch below, which still dismisses the dialog and shows an error.
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        // Clearing first keeps a repeated load from appending duplicates.
                        generalModels.clear();
                        // The cart count is read before ack is checked, so it is updated whether
                        // or not brands come back; a missing key throws into the catch below.
                        GlobalElements.cart_count=object.getInt("cart_count");
                        // Requests a menu rebuild so menu code reading GlobalElements.cart_count
                        // picks up the new value.
                        invalidateOptionsMenu();
                        // For ack 1, each element of "result" becomes one GeneralModel holding its
                        // id and name.
                        if (object.getInt("ack") == 1) {
                            JSONArray brands = object.getJSONArray("result");
                            for (int i = 0; i < brands.length(); i++) {
                                JSONObject brandobject = brands.getJSONObject(i);
                                GeneralModel model = new GeneralModel();
                                model.setId(brandobject.getString("id") + "");
                                model.setName(brandobject.getString("name") + "");
                                generalModels.add(model);
                            }
                            recycleview.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {

                            // With no brands, control moves on to the product list for the same
                            // sid and name.
                            Intent intent = new Intent(BrandActivity.this, ProductActivity.class);
                            intent.putExtra("sid", "" + sid);
                            intent.putExtra("name", "" + name);
                            startActivity(intent);
                            // finish() does not stop this method, so the empty-state setup and
                            // adapter wiring below still run on the closing activity.
                            finish();
                            recycleview.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("" + object.getString("ack_msg"));
                        }
                        recycleview.addItemDecoration(new DividerItemDecoration(BrandActivity.this));
                        // The adapter is given sid and name together with the list.
                        recycleview.setAdapter(new BrindAdapter(BrandActivity.this,generalModels,sid,name));
                        recycleview.setLayoutManager(new LinearLayoutManager(BrandActivity.this, LinearLayoutManager.VERTICAL, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toaster.show(BrandActivity.this, "Internal Error", false, Toaster.DANGER);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only closes the dialog; nothing tells the user the request
                    // failed.
                    pd.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
