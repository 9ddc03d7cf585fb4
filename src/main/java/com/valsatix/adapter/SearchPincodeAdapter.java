/*
 * Supplies pincode suggestions by passing the typed text to a new UserFunction's searchPincode and
 * returning its list unchanged.
 */
package com.valsatix.adapter;

import android.content.Context;

import com.valsatix.model.GeneralModel;
import com.valsatix.netUtils.UserFunction;

import java.util.ArrayList;

public class SearchPincodeAdapter extends SuggestionAdapter {

    public SearchPincodeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<GeneralModel> search(String text) {
        return new UserFunction().searchPincode(text);
    }
}
