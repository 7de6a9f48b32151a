/*
 * Stand-in for SwipeMenuListView (the library is not served by any registry): a ListView whose rows have a menu
 * of actions made by a SwipeMenuCreator. Instead of sliding the row aside, a long press on a row opens its menu
 * as a list dialog; choosing an action calls the OnMenuItemClickListener with the row's position, the menu and
 * the action's index.
 */
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (mMenuCreator == null) {
                return false;
            }
            SwipeMenu menu = new SwipeMenu(getContext());
            mMenuCreator.create(menu);
            List<SwipeMenuItem> items = menu.getMenuItems();
            String[] titles = new String[items.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = items.get(i).getTitle();
            }
            new AlertDialog.Builder(getContext())
                    .setItems(titles, (dialog, index) -> {
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    })
                    .show();
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }
}
