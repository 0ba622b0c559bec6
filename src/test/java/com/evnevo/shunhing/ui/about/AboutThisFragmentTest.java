/*
 * Drives the main activity in Robolectric through the drawer's about entry: the statement list is
 * read, one statement is opened in its own screen and closed, and the tutorial is launched from
 * the same list. openAbout is shared by both tests and needs a MainActivity that is already set
 * up, since it reads the fragment that fills the content frame. The second test writes the
 * first-open preference before any activity is built, so both the tutorial and a later
 * GuideActivity run as on a launch that is not the first. The class-level qualifier gives every
 * test a tall screen.
 */
package com.evnevo.shunhing.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.AboutThisDetailsActivity;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** "About this app" from the drawer, one of its statements, and the tutorial replayed from it. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public class AboutThisFragmentTest extends AppTestCase {

    /**
     * Clicks the drawer entry, then looks for the list inside whichever fragment now fills the
     * content frame. It waits until an adapter is set and then settles, so rows read after it
     * returns are already bound.
     */
    private RecyclerView openAbout(MainActivity main) {
        click(main, R.id.tv_about_this);
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
                .findViewById(R.id.rv_about_this_list);
        waitFor("the about list", () -> list.getAdapter() != null);
        settle();
        return list;
    }

    @Test
    public void readStatementThenReplayTutorialWhichClosesBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openAbout(main);
        // Each row gives two texts, its title and then its arrow, so eight rows give sixteen
        // entries in order, with the tutorial last.
        assertEquals(Arrays.asList("Terms of Use", ">", "Privacy Policy", ">", "Personal Information Collection Statement", ">",
                "Warranty Terms", ">", "Disclaimer", ">", "Service Terms", ">", "Renewal Terms", ">", "Tutorial", ">"), texts(list));

        // The click goes to the title's parent, the row itself, not to the text view.
        click((View) withText(list, "Privacy Policy").getParent());
        AboutThisDetailsActivity detail = next(main);
        WebView page = detail.findViewById(R.id.wv_details);
        // The body arrives through loadDataWithBaseURL, so the wait watches the shadow's last such
        // call rather than a loaded URL.
        waitFor("the statement", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("Privacy Policy", text(detail, R.id.tv_title));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>We keep your data safe.</p>"));
        // Back only finishes the statement screen; main stays underneath for the tutorial step
        // below.
        click(detail, R.id.tv_back_icon);
        assertTrue(detail.isFinishing());

        click(list.findViewById(R.id.rl_tutorial));
        GuideActivity guide = next(main);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The tutorial pager holds six pages.
        assertEquals(6, pager.getAdapter().getCount());
        // Cleared so the null check below sees only what the skip itself starts.
        shadowOf(guide).clearNextStartedActivities();
        click(guide, R.id.tv_skip);
        assertTrue(guide.isFinishing());
        assertNull("the tutorial only closes", shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void tutorialLeftByBackStillLetsLaterLaunchRoute() {
        // Marks the app as opened before, so the tutorial and the later GuideActivity both run as
        // on a returning launch.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openAbout(main).findViewById(R.id.rl_tutorial));
        // The intent main started is handed to a GuideActivity, so the tutorial runs as if
        // launched from about. It is then left by back and taken through its full lifecycle to
        // destroy.
        ActivityController<GuideActivity> tutorial = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        tutorial.get().onBackPressed();
        tutorial.pause().stop().destroy();

        // A fresh GuideActivity built without that intent must still route to LoginActivity. This
        // shows the earlier tutorial run did not change the launch route.
        GuideActivity later = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
