package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.util.LanguageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuideActivityTest extends AppTestCase {

    @Test
    public void firstLaunchShowsWelcomePagesAndLanguageDialog() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_language_en));
        assertEquals(1, LanguageManager.getSavedLanguage(RuntimeEnvironment.getApplication()));
    }
}
