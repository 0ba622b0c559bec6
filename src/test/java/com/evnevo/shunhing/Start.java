/*
 * Drives the app as a user would over two launches and prints each screen's class name and the
 * texts of its window, so the run is read rather than asserted. The first launch answers the
 * language dialog with English. The second launch is past the welcome pages, so it goes from the
 * login screen as a guest to the main screen and opens the drawer with the menu icon. Both show
 * overloads read the texts from the window's decor view.
 */
package com.evnevo.shunhing;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.evnevo.shunhing.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a launcher does, under Robolectric, with the backend replacement on 127.0.0.1, and
 * prints what each screen shows. Not part of the test run; README: mvn -q test -Dtest=Start.
 */
public class Start extends AppTestCase {

    @Test
    public void start() {
        // The base URL comes first so the printout shows which local address the screens' requests
        // went to.
        System.out.println("Backend replacement: " + server.baseUrl());
        GuideActivity first = Robolectric.buildActivity(GuideActivity.class).setup().get();
        show("first launch", first);
        Dialog language = latestDialog();
        show("language dialog", language);
        click(language.findViewById(R.id.tv_language_en));
        // Settling before reading resumed lets the screen that follows the language choice be the
        // one printed.
        settle();
        show("English chosen", resumed);

        // A second build of GuideActivity in the same run counts as a later launch, because the
        // language choice is already stored; next takes the screen it started, which is here the
        // login screen.
        Activity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        show("later launch", login);
        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        show("guest, main screen", main);
        click(main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
                .findViewById(R.id.tv_menu_icon));
        slide(main);
        // The START gravity asks about the drawer on the leading edge, so true means the menu
        // icon's tap opened it.
        System.out.println("== guest, the menu icon opened the drawer: " + ((DrawerLayout) main.findViewById(R.id.drawer_layout))
                .isDrawerOpen(GravityCompat.START));
        System.out.println("   " + texts(main.findViewById(R.id.ll_menu)));
    }

    private static void show(String step, Activity activity) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName());
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Prints the word dialog in place of a class name.
     */
    private static void show(String step, Dialog dialog) {
        System.out.println("== " + step + ": dialog");
        System.out.println("   " + texts(dialog.getWindow().getDecorView()));
    }
}
