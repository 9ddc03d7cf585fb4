/*
 * Supplies city suggestions for the typed text by calling getCity synchronously and turning each
 * result row into a GeneralModel with its id, city name and state. Because search runs off the
 * main thread, the blocking call does not hold up the UI.
 */
package com.valsatix.adapter;

import android.content.Context;

import com.valsatix.model.GeneralModel;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCityAdapter extends SuggestionAdapter {

    public SearchCityAdapter(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<GeneralModel> search(String text) {
        ArrayList<GeneralModel> data = new ArrayList<>();
        try {
            // execute() blocks until the response arrives, and body().string() reads the whole
            // body as text for JSONObject.
            String result = RetrofitClient.getClient().create(RequestInterface.class).getCity(text).execute().body().string();
            JSONObject jsonObject = new JSONObject(result);
            // Any ack other than 1 returns an empty list, so no suggestions appear.
            if (jsonObject.getInt("ack") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    GeneralModel model = new GeneralModel();
                    model.setId(object.getString("id"));
                    model.setName(object.getString("city"));
                    model.setState(object.getString("state"));
                    data.add(model);
                }
            }
        } catch (Exception e) {
            // Any failure, whether network, parsing or a missing key, is only logged, and the
            // models built so far are returned, possibly none.
            e.printStackTrace();
        }
        return data;
    }
}
