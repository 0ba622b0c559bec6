package com.evnevo.shunhing.ui.myasset;

import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/** The my-asset tests: the member's way in, records a back office left, and taps on lists and pickers. */
public abstract class MyAssetTestCase extends AppTestCase {

    /** The seeded member logs in on the login screen and opens My Assets from the drawer. */
    public static MainActivity loginToMyAssets() {
        MainActivity main = logIn("demo@example.com", "Passw0rd1");
        click(main, R.id.rl_my_asset);
        waitFor("my assets", () -> main.findViewById(R.id.rl_empty_view) != null
                && (main.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.rl_list_view).getVisibility() == View.VISIBLE));
        return main;
    }

    /** The brand lines of the rows the list shows. */
    public static List<String> rows(MainActivity main) {
        settle();
        List<String> out = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.rvContent);
        if (main.findViewById(R.id.rl_list_view).getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_brand)).getText().toString());
            }
        }
        return out;
    }

    public static void waitForRows(MainActivity main, String... expected) {
        waitFor("rows " + asList(expected), () -> rows(main).equals(asList(expected)));
    }

    /** Puts a record in one of the server's maps as its back office would have left it. */
    public static void seed(Map<Integer, JsonObject> into, int id, String json) {
        into.put(id, new JsonParser().parse(json).getAsJsonObject());
    }

    /** A non-warranty rice cooker (41) and the air conditioner (42) of a warranty (7) approved this year. */
    public static void seedAssets() {
        seed(server.assets, 41, "{myAssetId:41,memberId:1,warrantyId:0,assetTypeId:'A2',brandId:2,productCategoryId:22,"
                + "modelNoId:202,modelNoName:'BL-RC10',serialNo:'RC-1',purchaseDate:'2021-04-01',dealerId:'W3',price:420,"
                + "guaranteeRegistrationCardNo:'GC-1',assetNameOfBuilding:'Maple Court',assetDistrictId:'D2',assetRegionId:'R22',"
                + "productPhotoId:9102,purchaseInvoiceId:0,guaranteeRegistrationCardId:0,subModelNoList:[]}");
        String bought = LocalDate.now().minusMonths(2).toString();
        seed(server.warranties, 7, "{warrantyId:7,memberId:1,brandId:1,productCategoryId:11,modelNoId:101,modelNoName:'AR-AC09',"
                + "serialNo:'AC-7',purchaseDate:'" + bought + "',dealerId:'W2',invoiceNo:'INV-7',statusType:'3',subModelNoList:[]}");
        server.setWarrantyStatus(7, "1", "");
        seed(server.assets, 42, "{myAssetId:42,memberId:1,warrantyId:7,assetTypeId:'A1',brandId:1,productCategoryId:11,"
                + "modelNoId:101,modelNoName:'AR-AC09',serialNo:'AC-7',purchaseDate:'" + bought + "',dealerId:'W2',price:0,"
                + "assetStreetNo:'8',assetStreetName:'Harbour Road',assetDistrictId:'D1',assetRegionId:'R12',"
                + "productPhotoId:9101,purchaseInvoiceId:0,guaranteeRegistrationCardId:0,subModelNoList:[]}");
    }

    /** The values of the keys, joined with "/". */
    public static String fields(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) {
            b.append(b.length() > 0 ? "/" : "").append(o.get(k).getAsString());
        }
        return b.toString();
    }

    public static String lastMessage() {
        return texts(latestDialog().getWindow().getDecorView()).toString();
    }

    /** The message the last dialog shows, read and closed with its button. */
    public static String readMessage() {
        String message = lastMessage();
        tap(latestDialog().getWindow().getDecorView(), "OK");
        return message;
    }

    /** Taps a drop-down field until its list (loaded over the network) offers the choice, and picks it. */
    public static void choose(View field, String choice) {
        waitFor(choice, () -> {
            click(field);
            Dialog d = latestDialog();
            TextView item = d != null && d.isShowing() ? scrollTo(d.getWindow().getDecorView(), choice) : null;
            if (item == null) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return false;
            }
            tap(item);
            return true;
        });
    }

    public static void choose(Activity activity, int field, String choice) {
        choose(activity.findViewById(field), choice);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text in a list under root, scrolled into view as a user would (short sheets show few rows). */
    static TextView scrollTo(View root, String text) {
        TextView item = withText(root, text);
        RecyclerView list = item == null ? list(root) : null;
        for (int p = 0; list != null && item == null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            item = withText(root, text);
        }
        return item;
    }

    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) root).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Hands the finished child's result to the screen that started it, as Android does. */
    public static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
