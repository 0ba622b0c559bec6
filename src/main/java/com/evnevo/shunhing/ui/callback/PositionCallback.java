/*
 * Declares a callback that receives a selected group position and child position.
 */
package com.evnevo.shunhing.ui.callback;

public interface PositionCallback {
    void onSelected(int groupPosition, int childPosition);
}
