/*
 * Fragment form of the ranking screen, with the same tab strip, pager and header card.
 * initViewAndData, which receives the root view, pads the header under the status bar, loads the
 * page list into mFragments and builds the tabs and pager from that one list. Tab and pager
 * listeners keep the two in step. setUserRankInfo fills the header and stores rankType for the
 * share link. The pages live in this fragment's child fragment manager.
 */
package com.privavan.index.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.util.ImageLoader;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.ShareUtil;
import com.privavan.app.util.spanutil.RxTextTool;
import com.privavan.index.adapter.FragmentPageAdapter;
import com.privavan.index.domain.RankBean;
import com.privavan.index.presenter.RankPresenter;
import com.privavan.index.util.RankTabUtil;
import com.privavan.index.view.RankView;
import com.privavan.index.widget.SwingAnimation;
import com.privavan.login.domain.User;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class RankFragment extends BaseMVPFragment<RankPresenter> implements RankView {

    View container;
    View toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    ImageView rankMeAvatar;
    TextView rankMeName;
    TextView rankMeCredit;
    TextView rankMeSchool;
    TextView rankMeChange;
    TextView rankMePlace;
    View rankMeLayout;
    View rankMeInfoLayout;

    private List<BaseAppFragment> mFragments;
    private SwingAnimation swingAnimation;
    private String rankType = "TOTAL";

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    protected RankPresenter initPresenter() {
        return new RankPresenter(this);
    }

    /**
     * The toolbar margin is set to the status bar height and the info card's margin grows by it,
     * so calling this again shifts the card a second time. Both parents must be RelativeLayouts
     * for the casts.
     */
    @Override
    protected void initViewAndData(View rootView) {
        ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        ((RelativeLayout.LayoutParams) rankMeInfoLayout.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight();
        mFragments = RankTabUtil.getFragments();
        initTabLayout();
        initViewPager();
        initAnimation();
    }

    private void initTabLayout() {
        // Added before the tabs, so the first addTab, which selects tab 0 automatically, already
        // runs it. A selection marks one custom view selected and moves the pager without
        // animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    if (view != null) {
                        view.setSelected(tab.getPosition() == i);
                    }
                }
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < mFragments.size(); i++) {
            // getContext() is null while the fragment is detached, so tabs can only be built while
            // it is attached.
            tabLayout.addTab(tabLayout.newTab().setCustomView(RankTabUtil.getCustomTabView(getContext(), i)));
        }
    }

    private void initViewPager() {
        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle instead of the activity's.
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, and that tab's listener then requests the page
                // already showing.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns at once for a null user; a null rank type would make the switch throw
     * NullPointerException.
     */
    public void setUserRankInfo(User user) {
        if (user == null) {
            return;
        }
        ImageLoader.setRoundImageView(rankMeAvatar, user.getHeadImgUrl(), R.drawable.app_icon_avatar_default);
        rankMeName.setText(user.getRealName());
        rankMeSchool.setText(user.getSchoolName());
        rankMeCredit.setText(String.valueOf(user.getTotalCredit()));

        // Zero ranks become 51, just past the 50 listed places. Example: previous 0 and current 7
        // give old 51, isUp true and a change of 44; previous 5 and current 9 give isUp false and
        // a change of 4. Equal ranks read as up with 0.
        int oldRank = user.getPreCreditRank() == 0 ? 51 : user.getPreCreditRank();
        int currentRank = user.getCreditRank() == 0 ? 51 : user.getCreditRank();
        boolean isUp = currentRank <= oldRank;
        rankType = user.getRankType();

        String type;
        // Week and month get their own words; TOTAL and every other value fall back to the word
        // for day.
        switch (rankType) {
            case "WEEK":
                type = "周";
                break;
            case "MONTH":
                type = "月";
                break;
            case "TOTAL":
            default:
                type = "日";
        }
        RxTextTool.getBuilder(String.format("较上一%s排名", type))
                .append(isUp ? "前进 " : "后退 ")
                .append(String.valueOf(Math.abs(currentRank - oldRank)))
                .setForegroundColor(Color.parseColor(isUp ? "#71B12A" : "#FD706F"))
                .append(" 位")
                .into(rankMeChange);
        Drawable drawable = getContext().getResources().getDrawable(isUp ? R.drawable.rank_icon_upgrade : R.drawable.rank_icon_downgrade);
        if (drawable != null) {
            // Bounds are needed because setCompoundDrawables uses whatever bounds the drawable
            // holds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());//此为必须写的
            rankMeChange.setCompoundDrawables(null, null, drawable, null);
        }

        // Ranks above 50, including mapped zeros, read as not on the list. Ranks 1 to 50 show as
        // "No. N", with the number 1.67 times larger.
        if (currentRank == 0 || currentRank > 50) {
            rankMePlace.setText("未上榜");
        } else {
            RxTextTool.getBuilder("第")
                    .append(String.valueOf(currentRank))
                    .setProportion(1.67f)
                    .setForegroundColor(Color.parseColor("#4FBFEC"))
                    .append("位")
                    .into(rankMePlace);
        }
    }

    /**
     * Sets swingAnimation to wait 500 ms, run for 3000 ms, play twice through one repeat and not
     * keep its end state.
     */
    public void initAnimation() {
        swingAnimation = new SwingAnimation(0, 10, -10, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.f);
        swingAnimation.setDuration(3000);
        swingAnimation.setRepeatCount(1);
        swingAnimation.setFillAfter(false);
        swingAnimation.setStartOffset(500);
    }

    /**
     * Share records the "RANK" share type and opens the share dialog with a link holding the user
     * id and the stored rankType. The medal button opens the medal page in the web screen. Both
     * depend on getActivity(), which is null while the fragment is detached.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rank_share_btn:
               LoginLocalDataSource.updateShareType("RANK");
                String url = LinkUtil.getDetailLink(LinkConstant.RANK_SHARE, MainApplication.getUserInfo().getId(), rankType);
                ShareUtil.showShareDialog(getActivity(), container, url, ResourcesUtils.getString(R.string.share_title), "排行榜");
                break;
            case R.id.rank_medal_btn:
                MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.MY_MEDAL, MainApplication.getUserInfo().getId()));
                break;
        }
    }

    @Override
    public void getRankListSuccess(RankBean entity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
