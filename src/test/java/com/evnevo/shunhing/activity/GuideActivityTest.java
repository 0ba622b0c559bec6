/*
 * Tests what launching GuideActivity opens. A first launch shows six welcome pages and a language
 * dialog, and choosing English saves language 1. A later launch forwards to login and finishes
 * itself. Choosing traditional Chinese puts the welcome pages, the login screen and the settings
 * in that language until the settings switch to English. With FIRST set to false the launch goes
 * straight to login, where a guest reaches the main screen on the home fragment with no current
 * user.
 */
package com.evnevo.shunhing.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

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
        // LanguageManager stores English as 1.
        assertEquals(1, LanguageManager.getSavedLanguage(RuntimeEnvironment.getApplication()));

        // This build in the same test counts as a later launch because the first choice is already
        // stored.
        GuideActivity later = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void traditionalChineseChosenAtFirstLaunchShowsTheScreensInItUntilEnglishIsChosenInSettings() {
        Robolectric.buildActivity(GuideActivity.class).setup();
        click(latestDialog().findViewById(R.id.tv_language_tw));
        // Settling lets the screen redrawn in the chosen language become resumed before its texts
        // are read.
        settle();
        assertTrue(texts(resumed.findViewById(R.id.viewpager)).containsAll(asList("略過", "歡迎", "管理我的家電")));

        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        assertTrue(texts(login.getWindow().getDecorView()).containsAll(asList("登入", "電郵／登入 ID", "以訪客身份繼續")));
        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        click(main, R.id.tv_settings_icon);
        // The settings icon puts the settings fragment into content_frame, so its view is read
        // from there.
        View settings = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        assertTrue(texts(settings).contains("推送通知"));
        click(settings.findViewById(R.id.rl_language));
        click(settings.findViewById(R.id.rl_language_en));
        // After English is chosen, the screen rebuilt in that language is read from resumed.
        settle();
        assertTrue(texts(resumed.getWindow().getDecorView()).containsAll(asList("Home", "E-manuals", "Cooking recipes")));
    }

    @Test
    public void guestEntersMainScreenWithHome() {
        // Marks the first launch as done, so GuideActivity goes directly to login.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        // Guest mode leaves no current user.
        assertEquals(null, AppConstants.currentUser);
    }
}
