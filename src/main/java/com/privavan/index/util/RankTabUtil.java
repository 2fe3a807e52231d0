/*
 * Supplies the three rank tabs as parallel data. getFragments builds list fragments for the total,
 * month and week rankings, and getCustomTabView builds the icon view for a tab position from
 * TAB_RES, which is ordered to match.
 */
package com.privavan.index.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.index.ui.RankListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankTabUtil {

    /**
     * Index i is the icon for the fragment at index i in getFragments, so reordering one means
     * reordering the other.
     */
    private static final int[] TAB_RES = new int[]{R.drawable.rank_tab_country_selector,
            R.drawable.rank_tab_month_selector,
            R.drawable.rank_tab_week_selector};

    private static final int[] TAB_TEXT = new int[]{R.string.blank_space,
            R.string.blank_space,
            R.string.blank_space};


    /**
     * Creates new fragment instances on every call.
     */
    public static List<BaseAppFragment> getFragments() {
        ArrayList<BaseAppFragment> fragmentList = new ArrayList<>();
        fragmentList.add(RankListFragment.newInstance("TOTAL"));
        fragmentList.add(RankListFragment.newInstance("MONTH"));
        fragmentList.add(RankListFragment.newInstance("WEEK"));
        return fragmentList;
    }

    /**
     * position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException from TAB_RES.
     */
    public static View getCustomTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.rank_tab_custom_view, null);
        ImageView iconView = view.findViewById(R.id.rank_tab_custom_view_icon);
        iconView.setImageResource(TAB_RES[position]);
        return view;
    }
}
