package com.evnevo.shunhing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;

import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;
import com.google.gson.JsonParser;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the content screens' tests share: the start, a login, waits and taps on what the user sees. */
public abstract class ContentTestCase extends AppTestCase {

    /** The main screen after a later launch: as the seeded member when logIn, else as a guest. */
    protected static MainActivity start(boolean logIn) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        if (!logIn) {
            click(login, R.id.tv_login_guest);
            return next(login);
        }
        type(login, R.id.et_login_id, "demo@example.com");
        type(login, R.id.et_login_pwd, "Passw0rd1");
        click(login, R.id.tv_login_submit);
        waitFor("the login", login::isFinishing);
        return next(login);
    }

    /** A drawer entry tapped; the view of the page it shows, once its lists have loaded. */
    protected static View open(MainActivity main, int drawerEntry) {
        click(main, drawerEntry);
        settle();
        loaded();
        return page(main);
    }

    /** The view of the page the main screen shows. */
    protected static View page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** The seeded member's asset of that model, added on the server, opened from My Assets. */
    protected static Activity myAsset(MainActivity main, int brandId, int categoryId, int modelNoId, String name) {
        server.assets.put(1, new JsonParser().parse("{myAssetId: 1, memberId: 1, warrantyId: 0, assetTypeId: 'A2', brandId: "
                + brandId + ", productCategoryId: " + categoryId + ", modelNoId: " + modelNoId + ", serialNo: 'SN1', productPhotoId: 9103}")
                .getAsJsonObject());
        tap(open(main, R.id.rl_my_asset), name);
        Activity detail = next(main);
        loaded();
        return detail;
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** A choice from the bottom sheet that the field opens. */
    protected static void pick(Activity activity, int field, String choice) {
        click(activity, field);
        settle();
        tap(latestDialog().getWindow().getDecorView(), choice);
        loaded();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Back to the screen that started the finished one for a result: it gets the result and comes to the front. */
    protected static void returnFrom(Activity child, Activity parent) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(parent);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        instrumentation.callActivityOnResume(parent);
        loaded();
    }

    /** The texts shown on a screen. */
    protected static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
