/*
 * Base Retrofit callback. The constructor shows a progress dialog at once, and onResponse or
 * onFailure dismisses it before doing anything else. Subclasses implement onAnswer to receive the
 * response body parsed as a JSON object.
 */
package com.valsatix.netUtils;

import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows "Please Wait" while a call to the service runs, then hands its answer to onAnswer. The
 * dialog cannot be cancelled; every path dismisses it.
 */
public abstract class JsonCallback implements Callback<ResponseBody> {

    private final ProgressDialog pd;

    public JsonCallback(Context context) {
        pd = new ProgressDialog(context);
        pd.setTitle("Please Wait");
        pd.setMessage("Loading");
        pd.setCancelable(false);
        pd.show();
    }

    public abstract void onAnswer(JSONObject answer) throws Exception;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        pd.dismiss();
        // Any exception raised while reading or parsing the body, or thrown by onAnswer, is
        // printed and dropped, so the subclass never learns of it.
        try {
            onAnswer(new JSONObject(response.body().string()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A failed call only closes the dialog: onAnswer is not called and the user is shown
        // nothing.
        pd.dismiss();
    }
}
