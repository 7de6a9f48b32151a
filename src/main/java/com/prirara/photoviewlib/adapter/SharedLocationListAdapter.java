package com.prirara.photoviewlib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.photoviewlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places a photo can be shared from: row 0 "no location", then the current address (when known) and the
 * places nearby.
 */
public class SharedLocationListAdapter extends BaseAdapter {

    private final List<String> places = new ArrayList<>();

    public void setList(List<String> locations, String address) {
        places.clear();
        if (address != null && !address.isEmpty()) {
            places.add(address);
        }
        if (locations != null) {
            places.addAll(locations);
        }
        notifyDataSetChanged();
    }

    public String getItemByPosition(int position) {
        return position == 0 ? "" : places.get(position - 1);
    }

    @Override
    public int getCount() {
        return places.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getItemByPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
        text.setText(position == 0 ? parent.getContext().getString(R.string.location_hide) : places.get(position - 1));
        return text;
    }
}
