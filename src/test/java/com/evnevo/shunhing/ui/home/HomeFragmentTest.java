/*
 * Starts MainActivity with start(false) and checks the home screen. The banner pager, filled from
 * the server, advances on a timer that halts while the drawer is open, and the tiles open the
 * e-manual and recipe pages or the appointment screen. The main looper's clock is moved forward by
 * hand with idleFor, so each timer step can be counted. A second test turns notifications off
 * before start and checks that the dialog's OK opens the app's system settings page.
 */
package com.evnevo.shunhing.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evnevo.shunhing.ContentTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.ServiceAppointmentPersonalActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home screen: its banners from the server and its tiles. */
public class HomeFragmentTest extends ContentTestCase {

    @Test
    public void bannersTurnUntilTheDrawerOpensAndTilesLeadToTheirPages() {
        MainActivity main = start(false);
        View home = page(main);
        // The banner view holds its pager as its first child.
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banners", () -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        // Three seconds move the pager from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banners.getCurrentItem());
        // With the drawer open the turning stops: seven more seconds leave the pager on page 1.
        click(home.findViewById(R.id.tv_menu_icon));
        slide(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, banners.getCurrentItem());
        // Closing the drawer resumes the timer. With two pages, the next step wraps from page 1
        // back to page 0.
        click(home.findViewById(R.id.tv_menu_icon));
        slide(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, banners.getCurrentItem());

        // Each tile replaces the content, and back returns to home before the next tile is tried.
        click(home.findViewById(R.id.iv_e_manual));
        loaded();
        assertTrue(texts(page(main)).contains(string(R.string.e_manual_title)));
        main.onBackPressed();
        settle();
        assertTrue(texts(page(main)).contains(string(R.string.home_title)));
        click(page(main).findViewById(R.id.fl_service));
        loaded();
        assertTrue(texts(page(main)).contains(string(R.string.recipe_title)));
        main.onBackPressed();
        settle();
        // The appointment tile starts a separate activity rather than swapping the content.
        click(page(main).findViewById(R.id.iv_appointment));
        assertEquals(ServiceAppointmentPersonalActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsTurnedOffOfferTheAppSettings() {
        // Disabled before start, so the check runs while the activity opens.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = start(false);
        assertTrue(latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.tv_ok));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is aimed at this package through a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }
}
