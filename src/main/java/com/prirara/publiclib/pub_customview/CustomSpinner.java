/*
 * A spinner-like view that shows the selected string and, on show(), a PopupWindow list of the
 * strings passed to setItem. show() toggles the popup and builds a fresh list and adapter from
 * datas each time it opens. A row tap goes to onItemClick, which notifies the listener, updates
 * the label and closes the popup. setItem must run before show() or setitem(), since both index
 * into datas.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_utils.UIUtils;

public class CustomSpinner extends LinearLayout implements AdapterView.OnItemClickListener {
    private float width;
    private boolean isShow;
    private float height;
    private TextView spinnerText;
    private String[] datas;
    private OnItemSelectedListener listener;
    private PopupWindow popupWindow = null;
    private Context mContext;

    public CustomSpinner(Context context) {
        // The shorter constructors chain to the three-argument one, so initView runs exactly once
        // per construction.
        this(context, null);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_spinner_view, this, true);
        spinnerText = (TextView) view.findViewById(R.id.spinner_text);
        height = spinnerText.getHeight();
        width = spinnerText.getWidth();
    }

    public void setText(String str) {
        spinnerText.setText(str);
    }

    public String getText() {
        // Returns the label with leading and trailing whitespace removed.
        return spinnerText.getText().toString().trim();
    }

    public void setItem(String[] strarr, int index) {
        // Keeps the array reference itself, not a copy, and index must be within its bounds.
        datas = strarr;
        setText(strarr[index]);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            // Only the label colour reflects the enabled state here.
            spinnerText.setTextColor(getResources().getColor(R.color.public_color_white));
        } else {
            spinnerText.setTextColor(getResources().getColor(R.color.public_color_white_disable));
        }
    }

    public void show() {
        // The isShowing check also covers a popup closed by an outside touch. In that case isShow
        // stays true, but the check fails, so the next call opens a new popup instead of closing.
        if (isShow && popupWindow != null && popupWindow.isShowing()) {
            isShow = false;
            close();
            return;
        }
        isShow = true;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dropdownLayout = inflater.inflate(R.layout.list_popup_window, null, false);
        ListView listView = (ListView) dropdownLayout.findViewById(R.id.dropdown_listView);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setAdapter(new CustomSpinnerListAdapter(mContext, datas));
        listView.setOnItemClickListener(this);
        System.out.println(listView.getCount());
        // Sizes are converted from dp to pixels: 65dp wide and 30dp per row, so 3 rows give 90dp.
        popupWindow = new PopupWindow(dropdownLayout, UIUtils.dip2px(65), UIUtils.dip2px(30) * listView.getCount());
        // A background drawable together with setOutsideTouchable(true) lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.public_color_transport_black));
        popupWindow.setOutsideTouchable(true);
        // The negative y offset of 32dp per row plus one more row moves the popup up from the
        // anchor's bottom edge; with 3 rows it shifts 128dp up.
        popupWindow.showAsDropDown(this, 0, -UIUtils.dip2px(32) * (listView.getCount() + 1));
    }

    public void close() {
        // Nulling the reference tells show() that no popup is open, and a second close call does
        // nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            isShow = false;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is notified before the label changes and before the popup closes.
        String s = datas[position];
        if (listener != null) {
            listener.itenSelected(position, s);
        }
        spinnerText.setText(s);
        close();
    }

    public void setitem(int position) {
        // Sets the label only; the listener is not called.
        spinnerText.setText(datas[position]);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void itenSelected(int position, String selectString);
    }

    class CustomSpinnerListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context mContext;
        String[] mData;

        public CustomSpinnerListAdapter(Context context, String[] data) {
            mContext = context;
            mData = data;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mData.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry a ListItemView in their tag, so findViewById only runs when a
            // row is first inflated.
            ListItemView item = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_spinner, null);
                item = new ListItemView();
                item.tv = (TextView) convertView.findViewById(R.id.address_content);
                convertView.setTag(item);
            } else {
                item = (ListItemView) convertView.getTag();
            }
            item.tv.setText(mData[position]);
            return convertView;
        }
    }

    /**
     * 内部类
     *
     */
    private static class ListItemView {
        TextView tv;
    }
}
