/*
 * Backs a list of font cells. getView inflates a font_item row or reuses one, loads that
 * position's typeface into a cache on first use, labels the cell with the path stripped of folder
 * and extension, and attaches a tap listener that forwards to the registered callback. setSelected
 * stores one highlighted position and rebinds every row through notifyDataSetChanged. The callback
 * can be set at any time, because the listener reads the field only when a tap happens.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Font grid of the text panel. Each entry of the array is the asset path of a font; its cell shows
 * the font's name in that font, and the selected cell is highlighted. A tap hands the font list,
 * the position and the tapped font's path to the callback.
 */
public class FontAdapter extends BaseAdapter {

    private Activity activity;
    private String[] fonts;
    /**
     * Cache that runs parallel to fonts and starts all null. Each slot is filled the first time
     * its position is shown, so Typeface.createFromAsset runs at most once per font for the life
     * of this adapter, not on every scroll or rebind.
     */
    private Typeface[] typefaces;
    /**
     * -1 matches no position, so no cell is highlighted until setSelected is called.
     */
    private int selected = -1;
    private OnClickCallback<ArrayList<String>, Integer, String, Activity> clickCallback;

    public FontAdapter(Activity activity, String[] fonts) {
        this.activity = activity;
        this.fonts = fonts;
        this.typefaces = new Typeface[fonts.length];
    }

    public void setSelected(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    public void setItemClickCallback(OnClickCallback<ArrayList<String>, Integer, String, Activity> clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, and a reused convertView still has the previous position's
            // typeface, text, colours and listener. Every one of those is therefore set again
            // below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.font_item, parent, false);
        }
        TextView txtFont = (TextView) convertView.findViewById(R.id.txt_font_item);
        if (typefaces[position] == null) {
            typefaces[position] = Typeface.createFromAsset(activity.getAssets(), fonts[position]);
        }
        txtFont.setTypeface(typefaces[position]);
        // "fonts/Classic.ttf" is shown as "Classic".
        String name = fonts[position].substring(fonts[position].lastIndexOf('/') + 1);
        // The > 0 test leaves a name that starts with its only dot, such as ".ttf", whole instead
        // of cutting it to an empty label. "a.b.ttf" becomes "a.b", since only the last dot is
        // used.
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        txtFont.setText(name);
        // Only the background differs between the two branches. The text colour is set in both so
        // that a recycled cell always ends up with text_light.
        if (position == selected) {
            txtFont.setBackgroundColor(activity.getResources().getColor(R.color.text_item_selected));
            txtFont.setTextColor(activity.getResources().getColor(R.color.text_light));
        } else {
            txtFont.setBackgroundColor(Color.TRANSPARENT);
            txtFont.setTextColor(activity.getResources().getColor(R.color.text_light));
        }
        // A new listener is made on each bind, so it captures this bind's position. The callback
        // gets a fresh ArrayList built from the array, so changes to that list don't reach the
        // adapter's fonts.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come before setItemClickCallback are dropped.
                if (clickCallback != null) {
                    clickCallback.onClickCallBack(new ArrayList<String>(Arrays.asList(fonts)), position,
                            fonts[position], activity);
                }
            }
        });
        return convertView;
    }
}
