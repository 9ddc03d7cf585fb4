/*
 * Fills in the AddInqueryDealer form's hooks. onCreate reads the intent's "type", orderOrInquiry
 * hands that type back, and addInquery1 forwards to addInquery. putResult copies the type into the
 * result intent; for type "1" only, it also adds the entered name, email, mobile and address, with
 * amount and cart_id from the response.
 */
package com.valsatix;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddInqueryDealer's form for an inquiry (type "0") or an order (type "1"). It always sends
 * place_order_part_1_1, with the type as order_or_inquiry, and returns the order's details.
 */
public class AddInquery extends AddInqueryDealer {

    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "type" extra, type is null, so both "1".equals checks take the inquiry path
        // without throwing.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            getSupportActionBar().setTitle("Add Order");
        }
    }

    @Override
    void addInquery1() {
        addInquery();
    }

    @Override
    String orderOrInquiry() {
        return type;
    }

    @Override
    void putResult(Intent intent, JSONObject response) throws JSONException {
        intent.putExtra("type", type);
        if ("1".equals(type)) {
            intent.putExtra("name", name.getText().toString());
            // getString throws JSONException when the response lacks amount or cart_id, and
            // putResult passes it on to its caller.
            intent.putExtra("amount", response.getString("amount"));
            intent.putExtra("cart_id", response.getString("cart_id"));
            intent.putExtra("email", inputEmail.getText().toString());
            intent.putExtra("mobile", mobile.getText().toString());
            intent.putExtra("address", address.getText().toString());
        }
    }
}
