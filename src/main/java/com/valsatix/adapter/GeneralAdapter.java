/*
 * Copies each GeneralModel's name into a string spinner adapter when it is built. Later changes to
 * the models list don't show, and spinner position i is always models.get(i).
 */
package com.valsatix.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valsatix.model.GeneralModel;

import java.util.ArrayList;

/**
 * Shows each model's name in a spinner.
 */
public class GeneralAdapter extends ArrayAdapter<String> {

    public GeneralAdapter(Context context, ArrayList<GeneralModel> models) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (GeneralModel model : models) {
            add(model.getName());
        }
    }
}
