/*
 * Walks a guest through the service-centre page: a freshly set-up MainActivity opens it from the
 * drawer, the list is read as flat text, and the filter screen is started for a result. The
 * helpers share the main, page, list and filterAsked fields and must run in the order openCentres,
 * openFilter, pick, done. done delivers the filter's result to main through the intent that
 * openFilter recorded. The second test also checks that the filter reopens with the earlier
 * choices and that submit in the empty state brings every centre back.
 */
package com.evnevo.shunhing.ui.ourcentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.CentreDetailActivity;
import com.evnevo.shunhing.activity.MapFilterActivity;
import com.rey.material.app.BottomSheetDialog;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A guest finds a service centre from the drawer, filters the list and opens one. */
@Config(qualifiers = "w360dp-h1400dp")
public class OurCentreFragmentTest extends AppTestCase {

    /**
     * openCentres sets these fields, and every test calls openCentres before reading them.
     */
    private MainActivity main;
    private View page;
    private RecyclerView list;

    private void openCentres() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.layoutCentre);
        page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        list = page.findViewById(R.id.rvContent);
        // The list gets its adapter only after the centres arrive. The wait comes first, and
        // settle then lets the rows lay out before they are read.
        waitFor("the centres", () -> list.getAdapter() != null);
        settle();
    }

    /**
     * This holds the start request captured by openFilter. done needs its intent to return the
     * filter's result to main.
     */
    private ShadowActivity.IntentForResult filterAsked;

    private MapFilterActivity openFilter() {
        click(page.findViewById(R.id.tv_right_btn));
        filterAsked = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records the start request, so the filter activity is built here from
        // the captured intent.
        MapFilterActivity filter = launch(filterAsked.intent);
        settle();
        return filter;
    }

    /** Picks the value from the sheet that the field opens (once its list has arrived). */
    private void pick(MapFilterActivity filter, int field, String value) {
        // The sheet offers values only after its list has arrived, so the helper waits before
        // tapping. The assertion fails fast if the tap opened some other dialog instead of a
        // bottom sheet.
        quiet();
        click(filter, field);
        settle();
        assertTrue(latestDialog() instanceof BottomSheetDialog);
        click(withText(latestDialog().getWindow().getDecorView(), value));
        settle();
    }

    private void done(MapFilterActivity filter) {
        click(filter, R.id.tvDone);
        // Tapping done only sets the filter's result code and intent. receiveResult passes them to
        // main the way Android does when a started screen finishes.
        shadowOf(main).receiveResult(filterAsked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
    }

    @Test
    public void findCentreFilterByDistrictAndOpenIt() {
        openCentres();
        // The list starts with an All entry, then gives two texts per centre, name and address.
        // Three centres therefore make seven strings.
        assertEquals(Arrays.asList("All", "Central Service Centre", "5/F, 10 Queen's Road, Central",
                "Mong Kok Showroom", "G/F, 20 Nathan Road, Mong Kok",
                "Sha Tin Service Centre", "3/F, 1 Sha Tin Centre Street"), texts(list));

        MapFilterActivity filter = openFilter();
        pick(filter, R.id.tvDistrict, "Kowloon");
        pick(filter, R.id.tvRegion, "Yau Tsim Mong");
        done(filter);
        // The filtered list has two adapter items: All plus the single centre in Kowloon, Yau Tsim
        // Mong. The wait covers the reload that follows the result.
        waitFor("the filtered centres", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("All", "Mong Kok Showroom", "G/F, 20 Nathan Road, Mong Kok"), texts(list));

        // The name's text view sits inside the row, and the row's parent view takes the click that
        // opens the detail screen.
        click((View) withText(list, "Mong Kok Showroom").getParent());
        CentreDetailActivity detail = next(main);
        // The detail screen fills its name only after loading, so the test waits for the name
        // before reading the address, phone and hours.
        waitFor("the centre", () -> text(detail, R.id.tvCentreName).length() > 0);
        assertEquals("G/F, 20 Nathan Road, Mong Kok", text(detail, R.id.tvAddress));
        assertEquals("2234 5678", text(detail, R.id.tvTelNo));
        assertEquals("Daily 11:00-21:00", text(detail, R.id.tvServiceHour));
    }

    @Test
    public void filterWithNoCentreShowsEmptyStateWhoseResetListsAllAgain() {
        openCentres();
        MapFilterActivity filter = openFilter();
        pick(filter, R.id.tvDistrict, "Kowloon");
        pick(filter, R.id.tvType, "Service Centre");
        done(filter);
        // No seeded centre is in Kowloon and of the service-centre type. The empty layout
        // therefore shows and the list is set to gone.
        waitFor("the empty result", () -> page.findViewById(R.id.layoutNoResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        MapFilterActivity again = openFilter();
        // The reopened filter should carry the previous choices. The test waits until they load,
        // checks them, then taps back so nothing new is applied.
        waitFor("the chosen values", () -> text(again, R.id.tvType).length() > 0);
        assertEquals("Kowloon", text(again, R.id.tvDistrict));
        assertEquals("Service Centre", text(again, R.id.tvType));
        click(again, R.id.tvBack);

        click(page.findViewById(R.id.tvSubmit));
        waitFor("every centre", () -> list.getVisibility() == View.VISIBLE);
        // After submit the list has four items: the All entry and the three centres.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("All", texts(list).get(0));
    }
}
