/*
 * Checks the appointment record list and the detail screen each row opens, with bookings created
 * directly on the test server. rows taps the record tab on the given MainActivity, waits, and
 * reads the list as flat text. open taps a row by its status text, takes the detail screen that
 * was started, then pauses and resumes the main controller before the next tap. Each test books
 * first and only then logs in or enters as a guest, so the list loads whatever the server holds at
 * that point.
 */
package com.evnevo.shunhing.ui.serviceappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.ServiceAppointmentPendingDetailsActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentSuccessfulDetailsActivity;
import com.evnevo.shunhing.activity.ServiceAppointmentTestCase;
import com.evnevo.shunhing.activity.ServiceAppointmentUnSuccessfulDetailsActivity;

import java.util.List;

import org.junit.Test;

/** The service-appointment records and the detail screen each status opens. */
public class ServiceAppointmentRecodeListFragmentTest extends ServiceAppointmentTestCase {

    /**
     * The record tab tap triggers the load. quiet waits for it before the texts are collected.
     */
    private static List<String> rows(MainActivity main) {
        click(main, R.id.tv_service_recode);
        quiet();
        return texts(main.findViewById(R.id.rv_service_list));
    }

    @Test
    public void membersAndGuestsSeeTheirOwnAppointmentsNewestFirst() {
        // The test makes two member bookings, moving the second on with a status code, and two
        // guest bookings with different device ids. The guest list is expected to show exactly one
        // of the guest bookings.
        booked("\"memberId\":1");
        server.setServiceStatus(booked("\"memberId\":1"), "V", "");
        booked("\"memberId\":0,\"devicesId\":\"356938035643809\"");
        booked("\"memberId\":0,\"devicesId\":\"000000000000000\"");

        List<String> guest = rows(guest());
        assertEquals(1, guest.stream().filter(t -> t.equals("Aurora Air Conditioner AR-AC09")).count());
        assertTrue(guest.contains("Pending"));

        List<String> member = rows(loginMember());
        // The member sees both of its own bookings. The later-booked confirmed row must come
        // before the earlier pending one, which checks the newest-first order.
        assertEquals(2, member.stream().filter(t -> t.equals("Aurora Air Conditioner AR-AC09")).count());
        assertTrue(member.toString(), member.indexOf("Confirmed") < member.indexOf("Pending"));
    }

    /** Taps the row of that status; the screen it opens. */
    private Activity open(String status) {
        tap(main.get().findViewById(R.id.rv_service_list), status);
        quiet();
        Activity detail = next(main.get());
        main.pause().resume();
        quiet();
        return detail;
    }

    @Test
    public void theDetailScreenFollowsTheStatus() {
        // Five bookings are made: one is left as booked, and four are moved to the codes in turn,
        // the fourth with a reason. In the same order, they match the five status rows opened
        // below.
        booked("\"memberId\":1");
        server.setServiceStatus(booked("\"memberId\":1"), "V", "");
        server.setServiceStatus(booked("\"memberId\":1"), "CP", "");
        server.setServiceStatus(booked("\"memberId\":1"), "I", "Out of area");
        server.setServiceStatus(booked("\"memberId\":1"), "CL", "");
        rows(loginMember());

        assertTrue(open("Pending") instanceof ServiceAppointmentPendingDetailsActivity);
        Activity confirmed = open("Confirmed");
        assertTrue(confirmed instanceof ServiceAppointmentSuccessfulDetailsActivity);
        // Confirmed and completed records both open the successful screen. Of the two, only the
        // confirmed one shows the bottom bar.
        assertEquals(View.VISIBLE, confirmed.findViewById(R.id.ll_bottom).getVisibility());
        Activity completed = open("Completed");
        assertTrue(completed instanceof ServiceAppointmentSuccessfulDetailsActivity);
        assertEquals(View.GONE, completed.findViewById(R.id.ll_bottom).getVisibility());
        Activity unsuccessful = open("Unsuccessful");
        assertTrue(unsuccessful instanceof ServiceAppointmentUnSuccessfulDetailsActivity);
        // The unsuccessful screen must show the reason that was given with its status.
        assertTrue(texts(unsuccessful.getWindow().getDecorView()).toString().contains("Out of area"));
        assertTrue(open("Cancelled") instanceof ServiceAppointmentUnSuccessfulDetailsActivity);
    }

    @Test
    public void eachDetailScreenShowsAndOpensTheFourthAttachment() {
        // Four one-byte uploads give four file ids. Every booking carries all four, so the second
        // media row shows and the fourth image maps to files[3].
        int[] files = {upload("1.png", new byte[] {1}), upload("2.png", new byte[] {2}),
                upload("3.png", new byte[] {3}), upload("4.png", new byte[] {4})};
        booked("\"memberId\":1", files);
        server.setServiceStatus(booked("\"memberId\":1", files), "V", "");
        server.setServiceStatus(booked("\"memberId\":1", files), "I", "Out of area");
        rows(loginMember());

        for (String status : new String[] {"Pending", "Confirmed", "Unsuccessful"}) {
            Activity detail = open(status);
            assertEquals(status, View.VISIBLE, detail.findViewById(R.id.ll_media_row_two).getVisibility());
            click(detail, R.id.rl_img_four);
            // Tapping the fourth image starts a viewer whose imageUrl extra is the download URL
            // followed by that file's id.
            assertEquals(status, AppConstants.fileDownloadUrl + files[3],
                    shadowOf(detail).getNextStartedActivity().getStringExtra("imageUrl"));
        }
    }

    /** The back office removed the member's only appointment; a pull on the list reloads it. */
    @Test
    public void aReloadThatFindsNoAppointmentsLeavesNoRows() {
        // The booking is removed on the server after the first load. The rows stay stale until the
        // pull reloads them, and the reload must then show no pending row.
        int id = booked("\"memberId\":1");
        assertTrue(rows(loginMember()).contains("Pending"));
        server.services.remove(id);
        View list = main.get().findViewById(R.id.rv_service_list);
        pull(list);
        quiet();
        assertFalse(texts(list).contains("Pending"));
    }
}
