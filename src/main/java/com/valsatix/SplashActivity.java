/*
 * Runs DBHelper.createDataBase once at launch, then moves on to CartActivty and finishes itself,
 * so Back does not return here.
 */
package com.valsatix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valsatix.netUtils.DBHelper;

import java.io.IOException;

/**
 * The launcher: readies the local cart database from the app's assets, then opens the cart.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new DBHelper(this).createDataBase();
        } catch (IOException e) {
            // An IOException is only logged; the cart screen opens either way.
            e.printStackTrace();
        }
        startActivity(new Intent(this, CartActivty.class));
        finish();
    }
}
