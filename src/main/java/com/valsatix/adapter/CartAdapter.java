/*
 * Shows the cart as a RecyclerView list of products, each with an editable quantity, an optional
 * price and image, and a delete button. Quantity edits are written into the adapter's product list
 * in place, so the caller that passed the list reads the new quantities from it. Deletion depends
 * on the stored UID: with none, the row is deleted from the local Cart table; otherwise
 * removeInquiry asks the server and updates GlobalElements.cart_count. On success both paths
 * remove the item from the list and redraw every row.
 */
package com.valsatix.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsatix.GlobalElements;
import com.valsatix.R;
import com.valsatix.custom.Toaster;
import com.valsatix.model.ProductModel;
import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    private ArrayList<ProductModel> data;
    private Context context;
    MyPreferences myPreferences;
    DBHelper db;

    public CartAdapter(Context context, ArrayList<ProductModel> arrayList) {
        this.data=arrayList;
        this.context=context;
        myPreferences=new MyPreferences(context);
        db=new DBHelper(context);
    }

    @Override
    public CartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_cart, parent, false);
        return new CartAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CartAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.name.setText("Name : "+data.get(position).getName());
        // The tag holds the product id so the quantity watcher can confirm, by comparing it with
        // the id as a string, that the row still shows the same product.
        viewHolder.qty.setTag(data.get(position).getId());
        viewHolder.qty.setText(""+data.get(position).getQty());
        viewHolder.sku.setText("Model : "+data.get(position).getSku());
        // The price is set and shown only when the stored price flag equals "1".
        if(myPreferences.getPreferences(MyPreferences.price_flag).equals("1")) {
            viewHolder.price.setText(context.getResources().getString(R.string.currency)+data.get(position).getSell_price());
            viewHolder.price.setVisibility(View.VISIBLE);
        }
        // An empty image path skips loading and clears the row's image. getImage_path() must not
        // be null.
        if(!data.get(position).getImage_path().equals(""))
        {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is initialised with its default configuration before each display, and
            // the options cache loaded images in memory and on disk.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            imageLoader.displayImage(data.get(position).getImage_path(), viewHolder.product_img, options);
        } else {
            viewHolder.product_img.setImageDrawable(null);
        }

        // A recycled row drops the watcher of the line it showed before.
        viewHolder.qty.removeTextChangedListener(viewHolder.watcher);
        // The watcher closes over this holder and the bound position, so edits are written to the
        // product at that position.
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try{
                    // setText in bind runs while the previous watcher is still attached, so only
                    // changes made while the field has focus are written, which filters out
                    // programmatic updates on an unfocused field.
                    if(viewHolder.qty.hasFocus()) {
                        if (charSequence.toString().length() > 0) {
                            if(viewHolder.qty.getTag().equals(""+data.get(position).getId())) {
                                ProductModel product = data.get(position);
                                // Text that is not a valid int, such as a number beyond int range,
                                // throws and is caught below, leaving the old quantity.
                                product.setQty(Integer.parseInt(viewHolder.qty.getText().toString()));
                                data.set(position, product);
                            }
                        } else {
                            if(viewHolder.qty.getTag().equals(""+data.get(position).getId())) {
                                ProductModel product = data.get(position);
                                // An emptied field stores 0, so deleting "3" leaves a quantity of
                                // 0 rather than 3.
                                product.setQty(0);
                                data.set(position, product);
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // The watcher is kept on the holder so the next bind of this row can remove exactly this
        // one.
        viewHolder.qty.addTextChangedListener(viewHolder.watcher);
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty UID preference selects the local path: the Cart row whose pid matches
                // the product id is deleted, and the item leaves the list only if that delete
                // succeeds.
                if (myPreferences.getPreferences(MyPreferences.UID).equals("")) {
                    if (db.DeleteRow(DBHelper.Cart, "pid", data.get(position).getId())) {
                        try {
                            data.remove(position);
                            // notifyDataSetChanged rebinds every row, so rows after the removed
                            // one get listeners for their new positions.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        Toaster.show(context, "Internal Error", false, Toaster.DANGER);
                } else {
                    // With a UID set, removal goes to the server only when a connection is
                    // available; otherwise a dialog is shown and nothing is removed.
                    if (GlobalElements.isConnectingToInternet(context))
                        removeInquiry(data.get(position).getCart_id(), position);
                    else
                        GlobalElements.showDialog(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        private TextView name;
        private TextView sku;
        private TextView price;
        EditText qty;
        ImageView product_img;
        ImageView delete;
        /**
         * Holds the watcher now attached to qty, and is null before the first bind.
         */
        TextWatcher watcher;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(R.id.list_product_name);
            price = itemLayoutView.findViewById(R.id.list_product_price);
            sku = itemLayoutView.findViewById(R.id.list_product_sku);
            qty=itemLayoutView.findViewById(R.id.input_qty);
            product_img=itemLayoutView.findViewById(R.id.list_product_img);
            delete=itemLayoutView.findViewById(R.id.list_cart_delete);
        }
    }

    //api call
    private void removeInquiry(String cart_id, final int position) {
        // Shows a non-cancellable progress dialog, then sends the UID and cart id; the reply
        // arrives asynchronously, and every path of the callback closes the dialog.
        try{
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.setCancelable(false);
            pd.show();
            final RequestInterface requestInterface= RetrofitClient.getClient().create(RequestInterface.class);
            requestInterface.removeInquiry(myPreferences.getPreferences(MyPreferences.UID),cart_id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        pd.dismiss();
                        String s = response.body().string();
                        JSONObject jsonObject=new JSONObject(s);
                        // An ack of 1 means success: cart_count from the reply updates the shared
                        // count, the item at the captured position leaves the list, and ack_msg is
                        // shown; any other ack shows ack_msg as an error.
                        if(jsonObject.getInt("ack")==1){
                            GlobalElements.cart_count=jsonObject.getInt("cart_count");
                            data.remove(position);
                            notifyDataSetChanged();
                            Toaster.show(context,""+jsonObject.getString("ack_msg"),false,Toaster.SUCCESS);
                        }
                        else
                            Toaster.show(context,""+jsonObject.getString("ack_msg"),false,Toaster.DANGER);
                    } catch (Exception e) {
                        // A null body or a reply that is not valid JSON ends here with nothing
                        // removed and no message shown.
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only closes the dialog, so the row stays and no message is
                    // shown.
                    pd.dismiss();
                }
            });
        }catch (Exception e){
            // Failures while building or sending the request are printed and nothing is removed.
            e.printStackTrace();
        }
    }
}
