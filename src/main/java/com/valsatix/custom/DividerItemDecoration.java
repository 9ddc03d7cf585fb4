/*
 * Fixes the support library's DividerItemDecoration to vertical orientation, so callers pass only
 * a context; the divider drawable comes from that context's theme.
 */
package com.valsatix.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A line between the rows of a vertical list: the support library's own divider.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }
}
