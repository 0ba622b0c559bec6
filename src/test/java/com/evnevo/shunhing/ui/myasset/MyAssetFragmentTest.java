/*
 * Tests the my-assets list for a logged-in member against a test server whose assets map, keyed by
 * asset id, is seeded through MyAssetTestCase and checked after each action. row climbs from a
 * row's text to its enclosing row view so buttons inside it can be clicked. filter opens the
 * filter screen, applies the test's choices and confirms with Done. Deletion goes through a
 * confirm dialog, and an asset with a registered warranty is refused. A guest who enters through
 * the guide and login screens gets the guest fragment instead of the list.
 */
package com.evnevo.shunhing.ui.myasset;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;
import com.evnevo.shunhing.activity.MyAssetProductDetailsActivity;
import com.evnevo.shunhing.ui.guests.GuestsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** List and filter my assets, delete one; guests get the guest screen. */
public class MyAssetFragmentTest extends MyAssetTestCase {

    /**
     * Walks up the parents of the matching text until it reaches the view with id smLayout, so the
     * text passed in must lie inside a row.
     */
    static View row(MainActivity main, String brandLine) {
        View v = withText(main.findViewById(R.id.rvContent), brandLine);
        while (v.getId() != R.id.smLayout) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The filter screen from the list's right button: the choices, then Done, back to the list. */
    static void filter(MainActivity main, Consumer<Activity> choices) {
        click(main, R.id.tv_right_btn);
        Activity filter = next(main);
        choices.accept(filter);
        click(filter, R.id.btnDone);
        returnTo(main, filter);
    }

    @Test
    public void listShowsTheMembersAssetsAndAFilterNarrowsThem() {
        seedAssets();
        // A third asset, with memberId 2, is put on the server but is not among the rows the wait
        // below expects.
        seed(server.assets, 43, "{myAssetId:43,memberId:2,warrantyId:0,assetTypeId:'A2',brandId:2,productCategoryId:21,modelNoId:201}");
        MainActivity main = loginToMyAssets();
        waitForRows(main, "Brightline Rice Cooker BL-RC10", "Aurora Air Conditioner AR-AC09");
        assertEquals("Asset Type:Warranty Registration", text(row(main, "Aurora Air Conditioner AR-AC09"), R.id.tvAssetType));

        // Filtering changes only what is shown: all three assets stay on the server.
        filter(main, f -> choose(f, R.id.tvBrand, "Aurora"));
        waitForRows(main, "Aurora Air Conditioner AR-AC09");
        assertEquals(3, server.assets.size());
    }

    @Test
    public void filtersByTypeAndModelShowWhatTheServerHoldsAndClearFilterBringsAllBack() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        filter(main, f -> choose(f, R.id.tvAssetType, "Non-Warranty Registration"));
        waitForRows(main, "Brightline Rice Cooker BL-RC10");

        // Reset comes first so the earlier type choice does not narrow this query. The model is
        // picked on its own screen once its rows have loaded.
        filter(main, f -> {
            click(f, R.id.tvReset);
            choose(f, R.id.tvBrand, "Aurora");
            choose(f, R.id.tvProduct, "Air Conditioner");
            click(f, R.id.et_product_model_no);
            Activity models = next(f);
            waitFor("models", () -> withText(models.getWindow().getDecorView(), "AR-AC09") != null);
            tap(models.getWindow().getDecorView(), "AR-AC09");
            returnTo(f, models);
        });
        waitForRows(main, "Aurora Air Conditioner AR-AC09");

        // Another brand drops the model picked before.
        filter(main, f -> choose(f, R.id.tvBrand, "Brightline"));
        waitForRows(main, "Brightline Rice Cooker BL-RC10");

        // A brand with no assets gives an empty list and the no-results text. Submit there clears
        // the filter and both rows return.
        filter(main, f -> choose(f, R.id.tvBrand, "Corvus"));
        waitForRows(main);
        assertEquals("No results found", text(main, R.id.tv_my_asset_empty));
        click(main, R.id.tv_submit);
        waitForRows(main, "Brightline Rice Cooker BL-RC10", "Aurora Air Conditioner AR-AC09");
    }

    @Test
    public void clearingAFilterWhenNoAssetIsLeftOffersAddingAnAssetAgain() {
        seedAssets();
        // Only asset 41 is left for this test.
        server.assets.remove(42);
        MainActivity main = loginToMyAssets();
        waitForRows(main, "Brightline Rice Cooker BL-RC10");
        click(row(main, "Brightline Rice Cooker BL-RC10").findViewById(R.id.tv_del));
        click(latestDialog().findViewById(R.id.tvConfirm));
        // After the last asset is deleted, any filter shows no results.
        waitFor("delete", () -> server.assets.isEmpty());
        filter(main, f -> choose(f, R.id.tvBrand, "Aurora"));
        waitFor("no results", () -> text(main, R.id.tv_my_asset_empty).equals("No results found"));

        // The first submit clears the filter, and with nothing on the server the text becomes the
        // empty-list message. The second submit then opens MyAssetProductDetailsActivity.
        click(main, R.id.tv_submit);
        loaded();
        assertEquals(main.getString(R.string.my_asset_list_empty), text(main, R.id.tv_my_asset_empty));
        click(main, R.id.tv_submit);
        assertEquals(MyAssetProductDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteFromTheSwipeMenuRemovesTheAssetFromListAndServer() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        waitForRows(main, "Brightline Rice Cooker BL-RC10", "Aurora Air Conditioner AR-AC09");
        click(row(main, "Brightline Rice Cooker BL-RC10").findViewById(R.id.tv_del));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Delete this item?"));
        click(latestDialog().findViewById(R.id.tvConfirm));
        // Waits for the server to drop asset 41 before the rows are checked.
        waitFor("delete", () -> !server.assets.containsKey(41));
        waitForRows(main, "Aurora Air Conditioner AR-AC09");
        // The row below the removed one now stands first: a tap opens its own asset.
        click(row(main, "Aurora Air Conditioner AR-AC09").findViewById(R.id.rl_item));
        // The default of 0 makes a missing extra fail the check.
        assertEquals(42, shadowOf(main).getNextStartedActivity().getIntExtra("myAssetId", 0));
    }

    @Test
    public void aWarrantyAssetIsNotDeletedAndCancelKeepsTheRow() {
        seedAssets();
        MainActivity main = loginToMyAssets();
        waitForRows(main, "Brightline Rice Cooker BL-RC10", "Aurora Air Conditioner AR-AC09");
        click(row(main, "Aurora Air Conditioner AR-AC09").findViewById(R.id.tv_del));
        // Confirming delete on the warranty asset brings up a refusal message instead of deleting.
        click(latestDialog().findViewById(R.id.tvConfirm));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Assets with a registered warranty cannot be deleted."));
        latestDialog().dismiss();
        click(row(main, "Brightline Rice Cooker BL-RC10").findViewById(R.id.tv_del));
        // Dismiss on the second dialog cancels, so server keys and row order stay as seeded.
        click(latestDialog().findViewById(R.id.tvDismiss));
        settle();
        assertEquals(asList(41, 42), new ArrayList<>(server.assets.keySet()));
        assertEquals(asList("Brightline Rice Cooker BL-RC10", "Aurora Air Conditioner AR-AC09"), rows(main));
    }

    @Test
    public void aGuestIsSentToTheGuestScreen() {
        // Marks the app as opened before, so GuideActivity leads straight to LoginActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        // Guest login leads to MainActivity. The my-asset entry there fills the content frame with
        // GuestsFragment.
        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        click(main, R.id.rl_my_asset);
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof GuestsFragment);
    }
}
