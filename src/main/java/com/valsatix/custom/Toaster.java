/*
 * Builds a toast around a padded, centred TextView with white text, so the background colour
 * carries the outcome. Callers pass SUCCESS or DANGER as type, and a flag that picks the long or
 * the short duration.
 */
package com.valsatix.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose background tells a success (green) from a failure (red).
 */
public class Toaster {

    public static final int SUCCESS = 1;
    public static final int DANGER = 2;

    public static void show(Context context, String message, boolean longToast, int type) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(32, 20, 32, 20);
        text.setGravity(Gravity.CENTER);
        // Only SUCCESS gets the green background; DANGER and any other int fall through to red.
        text.setBackgroundColor(type == SUCCESS ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
