/*
 * Shows booking-history records in a RecyclerView, one row per record, and opens a detail screen
 * when a row is tapped. The adapter keeps the given list by reference, so the caller changes what
 * is shown by editing that list and notifying the adapter. onCreateViewHolder inflates a row whose
 * ViewHolder binds its subviews, and onBindViewHolder fills them from the record at that position.
 */
package com.valsatix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsatix.BookingDetailActivity;
import com.valsatix.R;
import com.valsatix.model.BookingHistory;
import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;

import java.util.ArrayList;

public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.ViewHolder> {

    private ArrayList<BookingHistory> data;
    private Context context;
    MyPreferences myPreferences;
    DBHelper db;

    public BookingHistoryAdapter(Context context, ArrayList<BookingHistory> arrayList) {
        this.data=arrayList;
        this.context=context;
        myPreferences=new MyPreferences(context);
        db=new DBHelper(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_booking_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Joining with "#" or "" turns each value into text, so a null field shows as "null"
        // instead of failing.
        holder.Id.setText("#"+data.get(position).getCart_id());
        holder.Name.setText(""+data.get(position).getName());
        holder.InqueryDate.setText(""+data.get(position).getOrderdate());
        holder.DeliveryDate.setText(""+data.get(position).getDate_of_delivery());
        holder.inquiryStatus.setText(""+data.get(position).getOrderstatus());
        holder.remarks.setText(""+data.get(position).getRemarks());

        // Only the exact status "Cancelled" shows the reason row, and any other status hides it,
        // which also clears a reason left by a recycled row. getOrderstatus() must not be null
        // here.
        if(data.get(position).getOrderstatus().equals("Cancelled")) {
            holder.reasonLayout.setVisibility(View.VISIBLE);
            holder.reason.setText(""+data.get(position).getReason());
        }
        else
        {
            holder.reasonLayout.setVisibility(View.GONE);
        }
        // Each bind sets a fresh listener, so a recycled row opens the record it now shows.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The cast needs the context to be an Activity; any exception here, such as a
                    // failed cast, is printed and the tap does nothing.
                    Intent i=new Intent(context, BookingDetailActivity.class);
                    // The detail screen gets the position plus the cart id and status as strings,
                    // and its result returns to the Activity with request code 0.
                    i.putExtra("position",position);
                    i.putExtra("id",""+data.get(position).getCart_id());
                    i.putExtra("status",""+data.get(position).getOrderstatus());
                    ((Activity)context).startActivityForResult(i,0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.list_booking_id)
        TextView Id;
        @BindView(R.id.list_booking_name)
        TextView Name;
        @BindView(R.id.list_booking_inquery_date)
        TextView InqueryDate;
        @BindView(R.id.list_booking_delivery_date)
        TextView DeliveryDate;
        @BindView(R.id.main_layout)
        LinearLayout mainLayout;
        @BindView(R.id.reason_layout)
        LinearLayout reasonLayout;
        @BindView(R.id.list_booking_status)
        TextView inquiryStatus;
        @BindView(R.id.list_booking_reason)
        TextView reason;
        @BindView(R.id.list_remarks)
        TextView remarks;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // ButterKnife fills the annotated fields above from this row view.
            ButterKnife.bind(this,itemLayoutView);
        }
    }
}
