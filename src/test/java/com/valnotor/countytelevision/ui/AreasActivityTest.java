/*
 * Starts AreasActivity with a province and a city in its intent and waits for the area list from
 * the server that RunApp.start brings up. It then checks the toolbar path, the rows and the intent
 * that a tap starts.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.bean.City;
import com.valnotor.countytelevision.bean.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AreasActivityTest {

    @Test
    public void showsTheAreasOfTheCityFromTheIntent() throws Exception {
        StubServer server = RunApp.start();
        try {
            Intent intent = RunApp.launch().setClass(RuntimeEnvironment.getApplication(), AreasActivity.class);
            Gson gson = new Gson();
            // Gson's fromJson parses leniently, so unquoted names and single-quoted values are
            // accepted.
            intent.putExtra("province", gson.fromJson("{provinceId:'33',provinceName:'浙江'}", Province.class));
            intent.putExtra("city", gson.fromJson("{cityId:'3301',cityName:'杭州'}", City.class));
            final AreasActivity a = Robolectric.buildActivity(AreasActivity.class, intent).setup().get();
            // Areas arrive after the activity is set up, so the test polls until a row is laid
            // out.
            RunApp.await(() -> a.recyclerView.getChildCount() > 0);

            assertEquals("县级电视台>浙江>杭州", a.mToolbarTitle.getText().toString());
            assertEquals(2, a.recyclerView.getAdapter().getItemCount());
            assertEquals("桐庐", ((TextView) a.recyclerView.getChildAt(0)).getText().toString());
            assertEquals("淳安", ((TextView) a.recyclerView.getChildAt(1)).getText().toString());

            // The second row holds the area whose id the MoreActivity intent must carry.
            a.recyclerView.getChildAt(1).performClick();
            Intent more = shadowOf(a).getNextStartedActivity();
            assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
            assertEquals("330127", ((Area) more.getSerializableExtra("area")).getId());
        } finally {
            // Stopped even when an assertion fails, so later tests can start the server again.
            server.stop();
        }
    }
}
