package com.lanbedex.dm.framework.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a card's overflow spinner: the first stands for the menu itself, the others are
 * the actions that found no button.
 */
public class CardOverflowAdapter extends BaseAdapter {

    private static final String MENU_LABEL = "\u22EE";

    private final Context context;
    private final List<String> labels = new ArrayList<>();
    private final List<View.OnClickListener> listeners = new ArrayList<>();

    public CardOverflowAdapter(Context context) {
        this.context = context;
        addAction(MENU_LABEL, null);
    }

    public void addAction(String label, View.OnClickListener listener) {
        labels.add(label);
        listeners.add(listener);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false));
        view.setText(labels.get(position));
        return view;
    }

    /**
     * Runs the chosen action, then puts the spinner back on the menu item.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            listeners.get(position).onClick(parent);
            parent.setSelection(0);
        }
    }
}
