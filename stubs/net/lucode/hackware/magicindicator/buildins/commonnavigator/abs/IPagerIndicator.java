// Stand-in for the MagicIndicator library (not served): the indicator view (a View) drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onPageSelected(View titleView);
}
