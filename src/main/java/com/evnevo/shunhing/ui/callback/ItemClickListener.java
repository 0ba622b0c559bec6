/*
 * Declares a callback that reports the position of a tapped list item.
 */
package com.evnevo.shunhing.ui.callback;

public interface ItemClickListener {
    void onItemClick(int position);
}
