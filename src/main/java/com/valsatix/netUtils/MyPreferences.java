/*
 * Wraps two private SharedPreferences files: one for user and session data, one for tutorial
 * flags. Every value passes through AESCrypt.encrypt on write and AESCrypt.decrypt on read, always
 * with EncraptionKey. The public static strings are the key names that callers pass in; only the
 * stored values are transformed, not the keys. Every method swallows exceptions: reads fall back
 * to an empty string and clears report false, so callers cannot tell a missing key from a failed
 * decryption.
 */
package com.valsatix.netUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {

    /**
     * Shared by every encrypt and decrypt call in this class, for both preference files.
     */
    public static String EncraptionKey = "YOUR_ENCRYPTION_KEY";
    public static String PreferenceName = "valsatix";
    public static String PreferenceTutoralName = "valsatix_tutoral";
    Context context;
    /**
     * Scratch value reused by getPreferences, which resets it to empty on each call.
     */
    String value = "";

    public static String refreshedtoken ="refreshedtoken";
    public static String UNAME ="u_name";
    public static String UID ="u_id";
    public static String UEMAIL ="u_email";
    public static String UMOBILE ="u_mobile";
    public static String UADDRESS ="u_address";
    public static String imei ="imei";
    public static String price_flag ="price_flag";
    public static String dashboard_tutorial ="dashboard_tutorial";
    public static String crearte_order_tutorial ="create_order_tutorial";
    public static String crearte_order_search_tutorial ="create_order_search_tutorial";
    public static String crearte_order_delete_item_tutorial ="create_order_delete_item_tutorial";
    public static String expance_history_tutorial ="expance_history_tutorial";
    public static String s_o ="s_o";
    public static String date_of_birth ="date_of_birth";
    public static String age ="age";
    public static String relationship ="relationship";
    public static String occupation ="occupation";
    public static String religion ="religion";
    public static String nominee_name ="nominee_name";
    public static String marital_status ="marital_status";
    public static String city ="city";
    public static String state ="state";
    public static String country ="country";
    /**
     * The field name and the stored key differ here: values are saved under "pin".
     */
    public static String pin_code ="pin";

    public MyPreferences(Context context) {
        this.context = context;
    }

    /**
     * Reads the stored text, which defaults to an empty string, then decrypts it. Any exception,
     * from opening the file to decrypting, makes the result an empty string.
     */
    public String getPreferences(String key) {
        value = "";
        try {
            SharedPreferences shared = context.getSharedPreferences("" + PreferenceName, Context.MODE_PRIVATE);
            value = shared.getString("" + key, "").toString();
            value = AESCrypt.decrypt("" + EncraptionKey, value);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    public void setPreferences(String key, String Value) {
        try {
            SharedPreferences shared = context.getSharedPreferences("" + PreferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            // Concatenating with "" turns a null Value into the text "null", which is then
            // encrypted and stored. commit writes synchronously, and its boolean result is
            // ignored.
            editor.putString("" + key, AESCrypt.encrypt("" + EncraptionKey, "" + Value));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the main file, so the tutorial flags kept in the second file survive.
     */
    public boolean clearPreferences() {
        boolean result = false;
        try {
            SharedPreferences shared = context.getSharedPreferences("" + PreferenceName, Context.MODE_PRIVATE);
            result = shared.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Follows the same read path as getPreferences, but against the tutorial file and with a local
     * variable instead of the shared field.
     */
    public String getTutoralPreferences(String key) {
        String svalue = "";
        try {
            SharedPreferences shared = context.getSharedPreferences("" + PreferenceTutoralName, Context.MODE_PRIVATE);
            svalue = shared.getString("" + key, "").toString();
            svalue = AESCrypt.decrypt("" + EncraptionKey, svalue);
        } catch (Exception e) {
            e.printStackTrace();
            svalue = "";
        }
        return svalue;
    }

    public void setTutoralPreferences(String key, String Value) {
        try {
            SharedPreferences shared = context.getSharedPreferences("" + PreferenceTutoralName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("" + key, AESCrypt.encrypt("" + EncraptionKey, "" + Value));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the tutorial file and leaves the main user file untouched.
     */
    public boolean clearTutoralPreferences() {
        boolean result = false;
        try {
            SharedPreferences shared = context.getSharedPreferences("" + PreferenceTutoralName, Context.MODE_PRIVATE);
            result = shared.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
