/*
 * Opens the enquiry screen from the drawer of a MainActivity, reads its list of pages, opens a
 * page in EnquiryDetailsActivity and launches the online form. openEnquiry must run first in each
 * test, because it sets the main and list fields that openPage relies on. It also clears any
 * activities started so far, so later intent checks see only new ones. The second test hands the
 * page's WebViewClient a hand-built tel: request to check that it asks for the call permission
 * before dialing.
 */
package com.evnevo.shunhing.ui.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.EnquiryDetailsActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A guest reads the enquiry pages from the drawer and opens the online enquiry form. */
public class EnquiryFragmentTest extends AppTestCase {

    /**
     * Set by openEnquiry and read by openPage. JUnit builds a new instance for each test, so no
     * value carries over between tests.
     */
    private MainActivity main;
    private RecyclerView list;

    private EnquiryDetailsActivity openPage(String name) {
        // Clicks the row, which is the title's parent, then waits until the page body is pushed
        // through loadDataWithBaseURL.
        click((View) withText(list, name).getParent());
        EnquiryDetailsActivity detail = next(main);
        waitFor("the page", () -> shadowOf((WebView) detail.findViewById(R.id.wv_details)).getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    private View openEnquiry() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_enquiry);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        list = page.findViewById(R.id.rv_enquiry_list);
        // Waits for actual items, not just an adapter, before reading rows.
        waitFor("the enquiry pages", () -> list.getAdapter().getItemCount() > 0);
        settle();
        shadowOf(main).clearNextStartedActivities();
        return page;
    }

    @Test
    public void readEnquiryPageAndOpenForm() {
        View page = openEnquiry();
        assertEquals(Arrays.asList("Hotlines", ">", "Opening Hours", ">"), texts(list));

        // The click is repeated inside the wait until it starts something, since early clicks may
        // come before the address is available. peek leaves the queued intent for the get below.
        waitFor("the form address", () -> {
            click(page.findViewById(R.id.rl_enquiry_from));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        // The form opens outside the app as a VIEW of the server's download URL.
        assertEquals(server.baseUrl() + "mobile_api/mobileFileStoreService/DownloadFile?id=9205", form.getDataString());

        EnquiryDetailsActivity detail = openPage("Opening Hours");
        assertEquals("Opening Hours", text(detail, R.id.tv_title));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_details)).getLastLoadDataWithBaseURL().data
                .contains("<p>Monday to Saturday 09:00 - 18:00</p><p>Closed on Sundays and public holidays</p>"));
    }

    @Test
    public void hotlineLinkAsksForCallPermissionThenDials() {
        openEnquiry();
        EnquiryDetailsActivity detail = openPage("Hotlines");
        WebView view = detail.findViewById(R.id.wv_details);
        // A tap on a tel: link, built by hand and marked as a main-frame GET with a user gesture.
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("tel:21234567"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // The client claims the link. Without the permission, it requests CALL_PHONE instead of
        // dialing.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, tap));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, the same link starts an activity that carries the
        // number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, tap);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:21234567", dial.getDataString());
    }
}
