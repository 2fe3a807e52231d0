/*
 * Supplies the four pages of the tab bar and a matching view for each tab. The fragment list and
 * the icon and text arrays run in parallel, so the fragment at index i pairs with TAB_RES[i] and
 * TAB_TEXT[i].
 */
package com.privavan.index.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.index.ui.HomeFragment;
import com.privavan.index.ui.LearningMaterialsFragment;
import com.privavan.index.ui.MeMainFragment;

import java.util.ArrayList;
import java.util.List;

public class TabUtil {
    /**
     * Selector drawables, one for each tab, in the same order as getFragments.
     */
    private static final int[] TAB_RES = {
            R.drawable.index_tab_icon_study_selector,
            R.drawable.index_tab_icon_material_selector,
            R.drawable.index_tab_icon_knowledge_selector,
            R.drawable.index_tab_icon_me_selector
    };

    private static final int[] TAB_TEXT = {
            R.string.index_tab_home,
            R.string.index_tab_stu,
            R.string.index_tab_learning_materials,
            R.string.index_tab_me
    };

    /**
     * Builds fresh fragment instances on each call; the second and third tabs share one fragment
     * class and are told apart by the string argument.
     */
    public static List<BaseAppFragment> getFragments() {
        ArrayList<BaseAppFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(LearningMaterialsFragment.newInstance("COURSE"));
        fragments.add(LearningMaterialsFragment.newInstance("KNOWLEDGE"));
        fragments.add(MeMainFragment.newInstance());
        return fragments;
    }

    /**
     * position must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static View getCustomTabView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_tab_custom_view, null);
        ((ImageView) view.findViewById(R.id.index_tab_custom_view_icon)).setImageResource(TAB_RES[position]);
        ((TextView) view.findViewById(R.id.index_tab_custom_view_text)).setText(TAB_TEXT[position]);
        return view;
    }
}
