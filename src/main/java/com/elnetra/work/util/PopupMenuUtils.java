/*
 * Shows a ListPopupWindow of strings anchored to a view. When an item is tapped, it reports the
 * item and its index to the listener if one is given, then dismisses the popup. showListPopup also
 * shifts the popup down and to the left by amounts derived from the screen width, while
 * showSimplePopupMenu keeps the default position.
 */
package com.elnetra.work.util;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.elnetra.work.ui.main.home.StringListAdapter;

import common.base.ui.listener.ItemClickListener;

public class PopupMenuUtils {

    public static void showListPopup(View anchor, int widthPx, String[] items, ItemClickListener itemClickListener) {
        ListPopupWindow popupMenu = new ListPopupWindow(anchor.getContext());

        int screenWidth = DensityUtil.getScreenWidth(anchor.getContext());
        // For example, on a screen 1080 px wide the popup drops 360 px below its default position.
        int padding = screenWidth / 3;
        popupMenu.setVerticalOffset(padding);

        popupMenu.setAdapter(new StringListAdapter(items));
        popupMenu.setAnchorView(anchor);
        popupMenu.setOnItemClickListener((parent, view1, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items[position], position);
            }
            popupMenu.dismiss();
        });
        // With a 1080 px screen, 360 minus 270 gives 90, and halving that gives 45, so the popup
        // shifts 45 px to the left.
        int extraPadding = (padding - screenWidth / 4) / 2;
        popupMenu.setHorizontalOffset(-extraPadding);
        popupMenu.setContentWidth(widthPx);
        popupMenu.show();
    }


    public static void showSimplePopupMenu(View anchor, int widthPx, String[] items, ItemClickListener itemClickListener) {
        ListPopupWindow popupMenu = new ListPopupWindow(anchor.getContext());

        popupMenu.setAdapter(new StringListAdapter(items));
        popupMenu.setAnchorView(anchor);
        popupMenu.setOnItemClickListener((parent, view1, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items[position], position);
            }
            popupMenu.dismiss();
        });
        popupMenu.setContentWidth(widthPx);
        popupMenu.show();
    }

}
