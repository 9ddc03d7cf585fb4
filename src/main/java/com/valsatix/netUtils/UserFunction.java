/*
 * Fetches pincode suggestions with a blocking HTTP request made without Retrofit, and turns the
 * JSON result array into GeneralModel items. Because it blocks, it must run off the main thread.
 * Any failure returns whatever was collected so far, usually an empty list.
 */
package com.valsatix.netUtils;

import com.valsatix.model.GeneralModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserFunction {

    public ArrayList<GeneralModel> searchPincode(String pin) {
        ArrayList<GeneralModel> data = new ArrayList<>();
        try {
            // Only spaces are encoded; other reserved characters go into the URL unchanged.
            pin= pin.replace(" ","%20");
            URL url = new URL(RetrofitClient.service_url + "service_general.php?" + RequestInterface.secure_field + "=" + RequestInterface.secure_value + "&service=get_pincode_suggest&pincode=" + pin);
            URLConnection connection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            // Only the first line is read, so the JSON must arrive on a single line. A body split
            // over several lines fails to parse, and the list comes back empty.
            String line = in.readLine();
            in.close();
            JSONObject jsonObject = new JSONObject(line);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                GeneralModel generalModel = new GeneralModel();
                // getString throws if a key is missing, which stops the loop; items added before
                // that point are still returned.
                generalModel.setId(object.getString("id"));
                generalModel.setName(object.getString("pincode"));
                generalModel.setCity(object.getString("city"));
                generalModel.setState(object.getString("state"));
                generalModel.setArea(object.getString("area"));
                generalModel.setCountry(object.getString("country"));
                data.add(generalModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
