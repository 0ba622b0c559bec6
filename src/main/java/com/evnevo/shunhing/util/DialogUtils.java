package com.evnevo.shunhing.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.app.BottomSheetDialog;

/**
 * Bottom-sheet choosers: a title over a list. The caller shows the returned dialog, listens to
 * its adapter for the pick and dismisses the dialog.
 */
public class DialogUtils {

    /**
     * A sheet as tall as its content.
     */
    public static BottomSheetDialog showBottomListDialog(Context context, RecyclerView.Adapter adapter, String title) {
        return showBottomListDialog(context, adapter, title, ViewGroup.LayoutParams.WRAP_CONTENT, false, 0);
    }

    /**
     * A sheet of the given height in pixels, or of the whole screen when fullScreen is set; the
     * list opens scrolled to scrollPosition. The callers ask for a part of the screen (false, 0).
     */
    public static BottomSheetDialog showBottomListDialog(Context context, RecyclerView.Adapter adapter, String title,
                                                        int height, boolean fullScreen, int scrollPosition) {
        int padding = ScreenUtils.dpToPx(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.DKGRAY);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding);
        content.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.scrollToPosition(scrollPosition);
        // The list takes the room under the title; in a sheet as tall as its content it wraps.
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.contentView(content)
                .heightParam(fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        return dialog;
    }
}
