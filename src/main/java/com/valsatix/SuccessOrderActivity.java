/*
 * Shows an order's details from intent extras, one "Label : value" line per view, with no network
 * call. The extra keys read here (name, amount, cart_id, email, mobile, address) are the same ones
 * AddInquery.putResult adds for type "1".
 */
package com.valsatix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the details of an order that was placed.
 */
public class SuccessOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_order);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Order Placed");
        // Each missing extra prints as "null": with no cart_id the line reads "Order No : #null".
        // The amount gets the currency string resource in front.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.success_name)).setText("Name : " + intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.success_amount)).setText("Amount : " + getString(R.string.currency) + intent.getStringExtra("amount"));
        ((TextView) findViewById(R.id.success_cart_id)).setText("Order No : #" + intent.getStringExtra("cart_id"));
        ((TextView) findViewById(R.id.success_email)).setText("Email : " + intent.getStringExtra("email"));
        ((TextView) findViewById(R.id.success_mobile)).setText("Mobile : " + intent.getStringExtra("mobile"));
        ((TextView) findViewById(R.id.success_address)).setText("Address : " + intent.getStringExtra("address"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish closes this screen, and the call still goes on to the superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
