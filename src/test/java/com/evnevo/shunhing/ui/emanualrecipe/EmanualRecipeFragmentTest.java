/*
 * Exercises the e-manual and recipe screens of MainActivity against the shared test server from
 * ContentTestCase. The server's bookmarks collection is seeded before start in some tests and
 * inspected after taps in others. start(true) is used where a member is meant and start(false) for
 * a guest. open brings up a list from its drawer entry. Each screen reached from a list is taken
 * with next and given loaded before it is read. Bookmark keys begin with E for an e-manual or R
 * for a recipe. The tests compare the keys held on the server as ordered lists, so both membership
 * and order count.
 */
package com.evnevo.shunhing.ui.emanualrecipe;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.evnevo.shunhing.ContentTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.ViewPdfActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E-manuals and recipes: the lists with their filter, the PDF, the recipe page and the bookmarks. */
public class EmanualRecipeFragmentTest extends ContentTestCase {

    @Test
    public void memberNarrowsTheEManualsByBrandProductAndModel() {
        MainActivity main = start(true);
        View list = open(main, R.id.layoutEManual);
        // Before any filter, the plain title and both models show.
        assertTrue(texts(list).containsAll(asList(string(R.string.e_manual_title), "AR-AC09", "BL-WM700")));

        click(list.findViewById(R.id.tv_right_btn));
        Activity filter = next(main);
        loaded();
        // Brand and product are picked first. The model field opens its own screen of choices from
        // the filter.
        pick(filter, R.id.tvBrand, "Brightline");
        pick(filter, R.id.tvProduct, "Washing Machine");
        click(filter, R.id.et_product_model_no);
        Activity models = next(filter);
        loaded();
        tap(models, "BL-WM700");
        // Each returnFrom steps back one level: from the model screen to the filter, then from the
        // filter to main.
        returnFrom(models, filter);
        click(filter, R.id.btnDone);
        returnFrom(filter, main);

        // After Done, the title switches to the filtered-result text and only the chosen model
        // remains.
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(asList(string(R.string.e_manual_filtered_result), "BL-WM700")));
        assertFalse(shown.contains("AR-AC09"));
    }

    @Test
    public void bookmarkedOnlyFilterShowsWhatTheServerHoldsAndAnEmptyResultResets() {
        // Seeded before start, so the first load already carries one recipe bookmark.
        server.bookmarks.add("R:1:2");
        MainActivity main = start(true);
        View list = open(main, R.id.layoutRecipe);
        assertTrue(texts(list).containsAll(asList("Claypot rice", "Pork congee")));

        click(list.findViewById(R.id.tv_right_btn));
        Activity filter = next(main);
        loaded();
        // Turns on the bookmarked-only choice; Done applies it.
        click(filter, R.id.tvBookmark);
        click(filter, R.id.btnDone);
        returnFrom(filter, main);
        assertTrue(texts(list).contains("Pork congee"));
        assertFalse(texts(list).contains("Claypot rice"));

        // The server is emptied while the filter choice is kept. Pressing Done again without
        // touching anything reruns the bookmarked-only query, which now finds nothing and shows
        // the empty-list text.
        server.bookmarks.clear();
        click(list.findViewById(R.id.tv_right_btn));
        filter = next(main);
        loaded();
        click(filter, R.id.btnDone);
        returnFrom(filter, main);
        assertTrue(texts(list).contains(string(R.string.my_asset_search_list_empty)));
        assertFalse(texts(list).contains("Pork congee"));

        // Submit on the empty result clears the filter, and both recipes come back.
        click(list.findViewById(R.id.tv_submit));
        loaded();
        assertTrue(texts(list).containsAll(asList("Claypot rice", "Pork congee")));
    }

    @Test
    public void eManualPdfIsDownloadedUnderItsOwnNameAndOpenedFromThere() throws Exception {
        // Granted up front because the PDF is saved to external storage before it is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(false);
        View list = open(main, R.id.layoutEManual);
        tap(list, "AR-AC09");
        Activity pdf = next(main);
        loaded();
        assertEquals("Aurora AR-AC09", text(pdf, R.id.tvTitle));
        // The download is kept in ShunHing/pdf under the external storage root as
        // pdf_PRO_9001.pdf. Its bytes are read as ISO-8859-1 so the %PDF signature can be checked
        // as text.
        File dir = new File(Environment.getExternalStorageDirectory(), "ShunHing/pdf");
        File kept = new File(dir, "pdf_PRO_9001.pdf");
        assertTrue(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // A null latest toast means the viewer opened the file without the load-fail message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        click(pdf, R.id.tvBack);
        returnFrom(pdf, main);

        // The kept copy is what the screen opens the next time, not a new download.
        Files.write(kept.toPath(), "damaged".getBytes(StandardCharsets.ISO_8859_1));
        // Shows how the kept copy is used: the load-fail toast proves the damaged bytes were read,
        // and the unchanged contents prove no fresh download replaced them.
        tap(list, "AR-AC09");
        next(main);
        loaded();
        assertEquals(string(R.string.pdf_load_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("damaged", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void recipeOpensItsPageWhereAMemberBookmarksIt() {
        MainActivity main = start(true);
        View list = open(main, R.id.layoutRecipe);
        tap(list, "Claypot rice");
        Activity web = next(main);
        assertEquals("Claypot rice", text(web, R.id.tvTitle));
        // The recipe page loads by URL from the server's file download endpoint, with the recipe's
        // file id as the query.
        assertEquals(server.baseUrl() + "mobile_api/mobileFileStoreService/DownloadFile?id=9201",
                shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());

        // The bookmark on the page goes to the server, and the icon flips to its bookmarked form
        // once loaded.
        click(web, R.id.tvBookmark);
        loaded();
        assertEquals(string(R.string.icon_bookmarked), text(web, R.id.tvBookmark));
        assertTrue(server.bookmarks.contains("R:1:1"));
        click(web, R.id.tvBack);
        returnFrom(web, main);
        // Back on the list, each row shows its icon before its title. Only the first recipe now
        // carries the bookmarked icon, so the list picked up the change made on the page.
        assertEquals(asList(string(R.string.icon_bookmarked), "Claypot rice", string(R.string.icon_bookmark), "Pork congee"),
                texts(list.findViewById(R.id.rvContent)));
    }

    @Test
    public void eManualBookmarksReachTheEManualEndpointAndRecipeBookmarksTheRecipeOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(true);
        View list = open(main, R.id.layoutEManual);
        // The first bookmark icon on the e-manual list belongs to the first row.
        tap(list, string(R.string.icon_bookmark));
        loaded();
        // Exactly one key is on the server after the tap.
        assertEquals(asList("E:1:1"), asList(server.bookmarks.toArray()));
        assertEquals(string(R.string.icon_bookmarked), texts(list.findViewById(R.id.rvContent)).get(0));

        tap(list, "BL-WM700");
        Activity pdf = next(main);
        loaded();
        // Bookmarking from the PDF screen adds the second e-manual key after the first.
        click(pdf, R.id.tvBookmark);
        loaded();
        assertEquals(string(R.string.icon_bookmarked), text(pdf, R.id.tvBookmark));
        assertEquals(asList("E:1:1", "E:1:2"), asList(server.bookmarks.toArray()));

        // The same variable now holds the recipe list, so the taps below act on recipes.
        list = open(main, R.id.layoutRecipe);
        tap(list, string(R.string.icon_bookmark));
        loaded();
        // Unbookmarking the same row removes its recipe key, leaving exactly the two e-manual keys
        // untouched.
        tap(list, string(R.string.icon_bookmarked));
        loaded();
        assertEquals(asList("E:1:1", "E:1:2"), asList(server.bookmarks.toArray()));
        // Bookmarking once more adds the recipe key after the two e-manual keys.
        tap(list, string(R.string.icon_bookmark));
        loaded();
        assertEquals(asList("E:1:1", "E:1:2", "R:1:1"), asList(server.bookmarks.toArray()));
    }

    @Test
    public void bookmarkedListShowsTheMembersBookmarksAndUnbookmarks() {
        // Seeded so the bookmarked screen has one entry to show.
        server.bookmarks.add("E:1:2");
        MainActivity main = start(true);
        View list = open(main, R.id.layoutEManual);
        // The bookmark icon on the list screen opens a separate screen of bookmarked items.
        click(list.findViewById(R.id.ivBookmark));
        Activity bookmarked = next(main);
        loaded();
        assertTrue(shown(bookmarked).contains("BL-WM700"));
        assertFalse(shown(bookmarked).contains("AR-AC09"));

        // Unbookmarking here empties the server, but the row stays on screen with its icon
        // flipped.
        tap(bookmarked, string(R.string.icon_bookmarked));
        loaded();
        assertTrue(server.bookmarks.isEmpty());
        assertTrue(shown(bookmarked).contains(string(R.string.icon_bookmark)));
        // The row still opens ViewPdfActivity, and that screen shows the bookmark as removed.
        tap(bookmarked, "BL-WM700");
        Activity pdf = next(bookmarked);
        assertEquals(ViewPdfActivity.class, pdf.getClass());
        assertEquals(string(R.string.icon_bookmark), text(pdf, R.id.tvBookmark));
    }

    @Test
    public void recipeUnbookmarkedOnTheBookmarkedListIsUnbookmarkedOnTheServer() {
        // Same flow for recipes: an unbookmark from this screen must remove the recipe key on the
        // server.
        server.bookmarks.add("R:1:2");
        MainActivity main = start(true);
        View list = open(main, R.id.layoutRecipe);
        click(list.findViewById(R.id.ivBookmark));
        Activity bookmarked = next(main);
        loaded();
        assertTrue(shown(bookmarked).contains("Pork congee"));

        tap(bookmarked, string(R.string.icon_bookmarked));
        loaded();
        assertTrue(server.bookmarks.isEmpty());
        assertTrue(shown(bookmarked).contains(string(R.string.icon_bookmark)));
    }

    @Test
    public void guestSeesNoBookmarkControl() {
        // Storage is granted so the PDF opened below can be saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(false);
        View list = open(main, R.id.layoutEManual);
        assertFalse(list.findViewById(R.id.ivBookmark).isShown());
        // A guest's rows show brand, product and model with no bookmark icon text between them.
        assertEquals(asList("Aurora", "Air Conditioner", "AR-AC09", "Brightline", "Washing Machine", "BL-WM700"),
                texts(list.findViewById(R.id.rvContent)));
        click(list.findViewById(R.id.tv_right_btn));
        Activity filter = next(main);
        loaded();
        assertFalse(filter.findViewById(R.id.tvBookmark).isShown());
        // The tap goes to the list kept from main, not to the filter screen opened above.
        tap(list, "AR-AC09");
        Activity pdf = next(main);
        loaded();
        assertFalse(pdf.findViewById(R.id.tvBookmark).isShown());

        // For a guest, recipe rows are titles only, and the recipe page hides its bookmark control
        // too.
        list = open(main, R.id.layoutRecipe);
        assertEquals(asList("Claypot rice", "Pork congee"), texts(list.findViewById(R.id.rvContent)));
        tap(list, "Claypot rice");
        assertFalse(next(main).findViewById(R.id.tvBookmark).isShown());
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        MainActivity main = start(true);
        View list = open(main, R.id.layoutEManual);
        // Added after the list has loaded, so it can only appear after a reload.
        server.bookmarks.add("E:1:2");
        assertFalse(texts(list).contains(string(R.string.icon_bookmarked)));
        // The wait covers the reload started by the pull. The full row order then shows only the
        // second e-manual as bookmarked.
        pull(list.findViewById(R.id.refreshLayout));
        waitFor("the list again", () -> texts(list).contains(string(R.string.icon_bookmarked)));
        assertEquals(asList(string(R.string.icon_bookmark), "Aurora", "Air Conditioner", "AR-AC09",
                string(R.string.icon_bookmarked), "Brightline", "Washing Machine", "BL-WM700"), texts(list.findViewById(R.id.rvContent)));
    }
}
