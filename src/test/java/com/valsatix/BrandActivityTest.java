/*
 * Tests that BrandActivity lists a sub-category's brands and, when one is tapped, starts
 * ProductActivity with sid, bid and the brand's name. Also tests that a sub-category with no
 * brands goes straight to ProductActivity with the original name and no bid, with BrandActivity
 * finishing itself.
 */
package com.valsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Before
    public void setUp() throws Exception {
        TestService.start();
    }

    /**
     * sid selects the sub-category from the test service; "name" is the title handed on when there
     * are no brands.
     */
    private ActivityController<BrandActivity> open(String sid) {
        Intent intent = new Intent().putExtra("sid", sid).putExtra("name", "Fridges");
        return Robolectric.buildActivity(BrandActivity.class, intent).setup();
    }

    @Test
    public void listsTheBrandsOfTheSubCategoryAndATapOpensItsProducts() throws Exception {
        final BrandActivity activity = open("1").get();
        TestService.waitFor(() -> activity.recycleview.getAdapter() != null);
        RecyclerView list = activity.recycleview;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row's item view is itself the TextView that holds the brand name.
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Godrej", second.getText().toString());

        second.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 carries bid "2", and its brand name replaces the sub-category's name.
        assertEquals("1", next.getStringExtra("sid"));
        assertEquals("2", next.getStringExtra("bid"));
        assertEquals("Godrej", next.getStringExtra("name"));
    }

    @Test
    public void noBrandsHandsOverToTheProducts() throws Exception {
        // sid 3 has no brands in the test service, so the activity finishes itself; waiting on
        // isFinishing also covers the service's reply.
        final BrandActivity activity = open("3").get();
        TestService.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("sid"));
        assertEquals("Fridges", next.getStringExtra("name"));
        // When no brand is chosen, no bid extra is put at all.
        assertTrue(next.getStringExtra("bid") == null);
    }
}
