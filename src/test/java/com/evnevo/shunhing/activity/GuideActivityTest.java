package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.home.HomeFragment;
import com.evnevo.shunhing.util.LanguageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: what a launcher's tap on the app opens. */
public class GuideActivityTest extends AppTestCase {

    @Test
    public void firstLaunchShowsWelcomePagesAndLanguageDialogThenLaterLaunchOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_language_en));
        assertEquals(1, LanguageManager.getSavedLanguage(RuntimeEnvironment.getApplication()));

        GuideActivity later = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void guestEntersMainScreenWithHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals(null, AppConstants.currentUser);
    }
}
