/*
 * Lists brands by name in the platform's one-line row. The sub-category id given to the
 * constructor is shared by every row. Tapping a row starts ProductActivity with that sid, the
 * tapped brand's id as bid and the brand's name as the title.
 */
package com.valsatix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsatix.ProductActivity;
import com.valsatix.model.GeneralModel;

import java.util.ArrayList;

/**
 * One row per brand. A tap opens the products of that brand under the same sid.
 */
public class BrindAdapter extends RecyclerView.Adapter<BrindAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; changes to it appear after a notify call on this
     * adapter.
     */
    private ArrayList<GeneralModel> data;
    private Context context;
    private String sid, name;

    public BrindAdapter(Context context, ArrayList<GeneralModel> arrayList, String sid, String name) {
        this.data = arrayList;
        this.context = context;
        this.sid = sid;
        this.name = name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText("" + data.get(position).getName());
        // The listener uses the position captured at bind time, so rows must be rebound after the
        // list changes, or a tap opens a different brand.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductActivity.class);
                // The "" + prefix turns a null sid or id into the text "null", so ProductActivity
                // always gets a string, never null.
                intent.putExtra("sid", "" + sid);
                intent.putExtra("bid", "" + data.get(position).getId());
                intent.putExtra("name", "" + data.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(android.R.id.text1);
        }
    }
}
