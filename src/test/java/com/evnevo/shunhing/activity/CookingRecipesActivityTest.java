/*
 * Tests the recipe list reached from an asset's Recipes entry. In that list, rows alternate a
 * bookmark glyph and a title. Bookmarking the first recipe stores it on the server and changes its
 * glyph, and tapping a title opens that recipe. A pull whose reload fails shows an error and ends
 * the refresh.
 */
package com.evnevo.shunhing.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.evnevo.shunhing.ContentTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The recipes for one of the member's assets. */
public class CookingRecipesActivityTest extends ContentTestCase {

    @Test
    public void assetShowsTheRecipesOfItsModelToBookmarkAndOpen() {
        MainActivity main = start(true);
        Activity asset = myAsset(main, 2, 22, 202, "Brightline Rice Cooker BL-RC10");
        tap(asset, "Recipes");
        Activity recipes = next(asset);
        loaded();
        // Each row gives two texts, its icon glyph and then its title, so two recipes give four
        // entries.
        assertEquals(asList(string(R.string.icon_bookmark), "Claypot rice", string(R.string.icon_bookmark), "Pork congee"),
                texts(recipes.findViewById(R.id.rvContent)));

        tap(recipes, string(R.string.icon_bookmark));
        loaded();
        // After the tap the server holds exactly one bookmark, and the first row's glyph becomes
        // the bookmarked one.
        assertEquals(asList("R:1:1"), asList(server.bookmarks.toArray()));
        assertEquals(string(R.string.icon_bookmarked), texts(recipes.findViewById(R.id.rvContent)).get(0));
        tap(recipes, "Pork congee");
        assertEquals("Pork congee", text(next(recipes), R.id.tvTitle));
    }

    @Test
    public void pullWhoseReloadFailsStopsRefreshing() {
        MainActivity main = start(true);
        Activity asset = myAsset(main, 2, 22, 202, "Brightline Rice Cooker BL-RC10");
        tap(asset, "Recipes");
        Activity recipes = next(asset);
        loaded();
        // Without its recipes the server answers the reload with a system error.
        server.data.remove("recipes");
        SmartRefreshLayout refresh = recipes.findViewById(R.id.refreshLayout);
        // The pull starts a reload against a server that no longer has recipes.
        pull(refresh);
        loaded();
        errorMessage();
        // Even on a failed reload the layout must leave its refreshing state.
        assertFalse(refresh.isRefreshing());
    }
}
