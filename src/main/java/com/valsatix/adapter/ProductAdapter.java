/*
 * Binds each ProductModel to a product row and handles the row's add-to-cart button. Binding sets
 * the name and model, shows the price only when the stored price_flag is "1", and loads the image
 * with Universal Image Loader when there is a path. A tap goes by the stored UID. An empty UID
 * adds the product to the local DBHelper cart with quantity "1" and re-reads the count. Otherwise,
 * if the device is online, addToCart posts to the service and takes cart_count from its answer.
 * Both paths write GlobalElements.cart_count and report through Toaster.
 */
package com.valsatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valsatix.GlobalElements;
import com.valsatix.R;
import com.valsatix.custom.Toaster;
import com.valsatix.model.ProductModel;
import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.JsonCallback;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Product rows with an "Add to cart" control: into the local cart for a guest (empty stored UID),
 * into the service's cart otherwise.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Held by reference, so the owner's changes to the list show once it notifies this adapter.
     */
    private ArrayList<ProductModel> data;
    private Context context;
    MyPreferences myPreferences;
    DBHelper db;

    public ProductAdapter(Context context, ArrayList<ProductModel> arrayList) {
        this.data = arrayList;
        this.context = context;
        myPreferences = new MyPreferences(context);
        db = new DBHelper(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_product, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ProductModel product = data.get(position);
        viewHolder.name.setText("Name : " + product.getName());
        viewHolder.sku.setText("Model : " + product.getSku());
        // Only the "1" case touches the view; with any other flag the price keeps whatever
        // visibility and text the row already had.
        if (myPreferences.getPreferences(MyPreferences.price_flag).equals("1")) {
            viewHolder.price.setText(context.getResources().getString(R.string.currency) + product.getSell_price());
            viewHolder.price.setVisibility(View.VISIBLE);
        }
        // An empty path clears the image, so a reused row does not keep another product's picture.
        if (!product.getImage_path().equals("")) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The library's singleton must be initialised before displayImage; this runs on every
            // bind with the default configuration.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            imageLoader.displayImage(product.getImage_path(), viewHolder.product_img,
                    new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
        } else {
            viewHolder.product_img.setImageDrawable(null);
        }
        viewHolder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty UID marks a guest: the product goes into the local database, with no
                // network check.
                if (myPreferences.getPreferences(MyPreferences.UID).equals("")) {
                    // addInquery reports whether the insert worked; this button always stores a
                    // quantity of "1".
                    if (db.addInquery(product.getId(), product.getName(), product.getImage_path(), "1",
                            product.getDesc(), product.getSku(), product.getSell_price())) {
                        // The count is read back from the database instead of being incremented,
                        // so it matches what is stored.
                        GlobalElements.cart_count = db.getCartCount();
                        Toaster.show(context, "Added to cart", false, Toaster.SUCCESS);
                    } else
                        Toaster.show(context, "Internal Error", false, Toaster.DANGER);
                } else if (GlobalElements.isConnectingToInternet(context))
                    addToCart(product.getId());
                else
                    GlobalElements.showDialog(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, sku, price;
        ImageView product_img;
        Button addToCart;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(R.id.list_product_name);
            sku = itemLayoutView.findViewById(R.id.list_product_sku);
            price = itemLayoutView.findViewById(R.id.list_product_price);
            product_img = itemLayoutView.findViewById(R.id.list_product_img);
            addToCart = itemLayoutView.findViewById(R.id.add_to_cart);
        }
    }

    /**
     * Sends the UID, the product id and a quantity of "1"; the answer arrives later on
     * JsonCallback.
     */
    private void addToCart(String pid) {
        RetrofitClient.getClient().create(RequestInterface.class)
                .addTocart(myPreferences.getPreferences(MyPreferences.UID), pid, "1").enqueue(new JsonCallback(context) {
            @Override
            public void onAnswer(JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("ack") == 1) {
                    // Only a successful answer updates the counter; a failure just shows ack_msg
                    // in a danger toast.
                    GlobalElements.cart_count = jsonObject.getInt("cart_count");
                    Toaster.show(context, "" + jsonObject.getString("ack_msg"), false, Toaster.SUCCESS);
                } else
                    Toaster.show(context, "" + jsonObject.getString("ack_msg"), false, Toaster.DANGER);
            }
        });
    }
}
