/*
 * Stand-in for SwipeMenuListView's SwipeMenu (the library is not served by any registry): the actions of one
 * row's menu, in the order the SwipeMenuCreator adds them (that order is the index the listener gets).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        // the stand-in draws nothing, so it needs no context
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
