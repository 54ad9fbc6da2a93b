/*
 * Shows a three-column grid built from three parallel static arrays (icons, urls, labels) that are
 * indexed by grid position. Tapping a cell passes that position's url, label and icon to
 * FreeActivity.start. The adapter's count comes from labels, so all three arrays must keep the
 * same length and order; each holds 48 entries here. Apart from building the grid, the lifecycle
 * overrides only call super and log.
 */
package com.talrarel.supers.secure.messenger.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarel.supers.secure.messenger.R;
import com.talrarel.supers.secure.messenger.activity.FreeActivity;

import text.codec.StringDecoder;

public class FreeAppsFragment extends Fragment {


    private static FreeAppsFragment instance;

    /**
     * Drawable ids in display order. Entry i goes with urls[i] and labels[i], and getView indexes
     * this array with the grid position, so it needs at least as many entries as labels.
     */
    public static final int[] icons = {
            R.mipmap.free_app_1,
            R.mipmap.free_app_2,
            R.mipmap.free_app_3,
            R.mipmap.free_app_4,
            R.mipmap.free_app_5,
            R.mipmap.free_app_6,
            R.mipmap.free_app_7,
            R.mipmap.free_app_8,
            R.mipmap.free_app_9,
            R.mipmap.free_app_10,
            R.mipmap.free_app_11,
            R.mipmap.free_app_12,
            R.mipmap.free_app_13,
            R.mipmap.free_app_14,
            R.mipmap.free_app_15,
            R.mipmap.free_app_16,
            R.mipmap.free_app_17,
            R.mipmap.free_app_18,
            R.mipmap.free_app_19,
            R.mipmap.free_app_20,
            R.mipmap.free_app_21,
            R.mipmap.free_app_22,
            R.mipmap.free_app_23,
            R.mipmap.free_app_24,
            R.mipmap.free_app_25,
            R.mipmap.free_app_26,
            R.mipmap.free_app_27,
            R.mipmap.free_app_28,
            R.mipmap.free_app_29,
            R.mipmap.free_app_30,
            R.mipmap.free_app_31,
            R.mipmap.free_app_32,
            R.mipmap.free_app_33,
            R.mipmap.free_app_34,
            R.mipmap.free_app_35,
            R.mipmap.free_app_36,
            R.mipmap.free_app_37,
            R.mipmap.free_app_38,
            R.mipmap.free_app_39,
            R.mipmap.free_app_40,
            R.mipmap.free_app_41,
            R.mipmap.free_app_42,
            R.mipmap.free_app_43,
            R.mipmap.free_app_44,
            R.mipmap.free_app_45,
            R.mipmap.free_app_46,
            R.mipmap.free_app_47,
            R.mipmap.free_app_48
    };

    /**
     * Address handed to FreeActivity.start for the tapped cell, paired by position with icons and
     * labels.
     */
    public static final String[] urls = {

            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * Text shown under each icon. Its length is the adapter count, so it sets how many cells the
     * grid has.
     */
    public static final String[] labels = {

            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * Adds nothing to the superclass behaviour; the whole grid is set up in onCreateView instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root's layout_ attributes are not resolved against the
        // container; the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_free_app, null);
        GridView gridView = (GridView) view.findViewById(R.id.web_app_grid);
        // With three columns, the 48 entries fill 16 rows.
        gridView.setNumColumns(3);

        Log.e(StringDecoder.decode(""), "" + view);
        // The anonymous adapter keeps no state of its own and reads the static arrays directly on
        // every call.
        gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return labels.length;
            }

            @Override
            public Object getItem(int position) {
                // The click handler does not use this label; it reads the arrays by position.
                return labels[position];
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id because the list is fixed and never reordered.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                View view = convertView;

                // convertView is a cell the grid is recycling, so a new one is inflated only when
                // none is offered; attachToRoot is false because GridView adds the cell itself.
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_app, parent, false);
                }

                Log.e(StringDecoder.decode(""), "" + view);
                ImageView logo = (ImageView) view.findViewById(R.id.logo);

                TextView name = (TextView) view.findViewById(R.id.app_name);

                // Both widgets are set on every call, because a recycled cell still shows the icon
                // and label of its earlier position.
                logo.setImageResource(icons[position]);
                name.setText(labels[position]);

                Log.e(StringDecoder.decode(""), "" + name);

                // A new listener replaces the old one on each bind, and the final position is
                // captured per bind. For example, a cell recycled from position 2 to position 17
                // launches entry 17.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Here view is the clicked cell, which shadows the outer variable, and its
                        // context is used to start the activity.
                        FreeActivity.start(
                                view.getContext(),
                                urls[position],
                                labels[position],
                                icons[position]
                        );

                    }
                });

                return view;
            }
        });


        // The root layout is returned, not the grid, so the whole inflated fragment layout is
        // shown.
        return view;
    }

    /**
     * Only calls super and logs; there is nothing to release, since the adapter holds no
     * resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        Log.e(StringDecoder.decode(""), "" + instance);
    }

    /**
     * Only calls super and logs; the grid is not refreshed on resume, because its data is static
     * and fixed.
     */
    @Override
    public void onResume() {
        super.onResume();


        Log.e(StringDecoder.decode(""), "" + instance);
    }



}
