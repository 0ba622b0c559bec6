/*
 * Drives the news-and-promotions page as a guest: it is opened from the drawer, the item
 * descriptions under the banner are read in order, a banner slide is tapped, and the filter screen
 * is used on a round trip. Each filter pass runs in the same order: filter opens the screen and
 * waits for it to load, the test sets fields and taps done, and returnFrom hands the result back
 * before the page is read again. The tall h1200dp qualifier matters because items reads only the
 * rows the list has laid out, so a short screen could drop items from the comparison.
 */
package com.evnevo.shunhing.ui.newspromotions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evnevo.shunhing.ContentTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** News and promotions: the list under its banner, and its filter. */
@Config(qualifiers = "h1200dp")
public class NewsPromotionsFragmentTest extends ContentTestCase {

    /**
     * These are the descriptions of the three seeded items. The tests compare whole lists, so the
     * default order is CENTRE, OFFER, SCOOP, and the oldest-first sort gives the reverse.
     */
    private static final String CENTRE = "New service centre opens in Sha Tin";
    private static final String OFFER = "Summer air conditioner offer";
    private static final String SCOOP = "Free rice scoop with every rice cooker";

    @Test
    public void guestBrowsesNewsUnderTheBannerAndFiltersPromotionsByNature() {
        MainActivity main = start(false);
        View page = open(main, R.id.rl_news_promotions);
        assertEquals(asList(CENTRE, OFFER, SCOOP), items(page));
        ViewGroup banner = page.findViewById(R.id.news_promotions_banner);
        // The banner's first child holds the slides, and that child's own first child is the first
        // slide. Tapping it should start a view intent for the slide's file.
        click(((ViewGroup) ((ViewGroup) banner.getChildAt(0))).getChildAt(0));
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, slide.getAction());
        // The slide link is the server base URL plus the download path, ending with the slide's
        // file id.
        assertEquals(server.baseUrl() + "mobile_api/mobileFileStoreService/DownloadFile?id=9204", slide.getDataString());

        Activity filter = filter(main, page);
        click(filter, R.id.layoutPromotions);
        pick(filter, R.id.tvNature, "Gift");
        click(filter, R.id.tvDone);
        returnFrom(filter, main);
        // With the promotions filter on, the page shows the promotions title string, and the gift
        // nature leaves only the scoop item.
        assertTrue(texts(page).contains(string(R.string.news_promotions_filter_promotions)));
        assertEquals(asList(SCOOP), items(page));
    }

    @Test
    public void newsShowAlsoWhenTheServerHasNoSlides() {
        // Putting an empty slide array in the server data removes the seeded slides. The page must
        // still list all three items without a banner.
        server.data.add("newsSlides", new JsonArray());
        MainActivity main = start(false);
        View page = open(main, R.id.rl_news_promotions);
        assertEquals(asList(CENTRE, OFFER, SCOOP), items(page));
    }

    @Test
    public void filterSortsAndNarrowsToWhatTheServerHoldsAndAnEmptyResultResets() {
        MainActivity main = start(false);
        View page = open(main, R.id.rl_news_promotions);
        Activity filter = filter(main, page);
        click(filter, R.id.layoutNews);
        pick(filter, R.id.tvNature, "Discount");
        click(filter, R.id.tvDone);
        returnFrom(filter, main);
        // No seeded item is news with the discount nature, so the no-result layout shows and items
        // returns an empty list.
        assertTrue(page.findViewById(R.id.layoutNoResult).isShown());
        assertEquals(asList(), items(page));

        // The empty state's submit button brings back the unfiltered list. loaded waits for it
        // before the rows are read.
        click(page.findViewById(R.id.tvSubmit));
        loaded();
        assertEquals(asList(CENTRE, OFFER, SCOOP), items(page));
        filter = filter(main, page);
        // Reset clears the nature kept from the previous pass before the oldest-first sort is
        // picked. The result is all three items reversed, under the plain title.
        click(filter, R.id.tvReset);
        pick(filter, R.id.tvSort, string(R.string.news_promotions_sort_by_oldest_day));
        click(filter, R.id.tvDone);
        returnFrom(filter, main);
        assertTrue(texts(page).contains(string(R.string.news_promotions_title)));
        assertEquals(asList(SCOOP, OFFER, CENTRE), items(page));
    }

    private static Activity filter(MainActivity main, View page) {
        // The right title button starts the filter screen. next returns that started screen, and
        // loaded waits for its data before any field is touched.
        click(page.findViewById(R.id.tv_right_btn));
        Activity filter = next(main);
        loaded();
        return filter;
    }

    /** The descriptions of the items shown under the banner. */
    private static List<String> items(View page) {
        List<String> out = new ArrayList<>();
        // When the list is hidden, as in the empty state, the result is empty, so stale children
        // are never reported.
        if (page.findViewById(R.id.rvContent).isShown()) {
            ViewGroup list = page.findViewById(R.id.rvContent);
            for (int i = 0; i < list.getChildCount(); i++) {
                View desc = list.getChildAt(i).findViewById(R.id.tvDesc);
                // Children without a description view are skipped. Only the first text found in
                // each description is kept.
                if (desc != null) {
                    out.add(texts(desc).get(0));
                }
            }
        }
        return out;
    }
}
