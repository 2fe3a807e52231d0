// Stand-in for the MagicIndicator library (not served): a title view (a View) told when it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(boolean selected);
}
