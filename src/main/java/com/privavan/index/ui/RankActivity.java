/*
 * Shows a ranking screen: a tab strip over a pager of ranking pages, and a header card with a
 * user's avatar, name, school, credit, rank change and place. onCreate inflates the layout and
 * runs initViewAndData. That pads the header under the status bar, loads the page list once into
 * mFragments and builds both the tabs and the pager from that list, so the list must be set before
 * either is built. Tab taps and pager swipes drive each other through their listeners.
 * setUserRankInfo fills the header and stores rankType, which the share button later puts into its
 * link.
 */
package com.privavan.index.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.privavan.app.base.BaseMVPActivity;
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
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class RankActivity extends BaseMVPActivity<RankPresenter> implements RankView {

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
    /**
     * Stays "TOTAL" until setUserRankInfo copies the user's rank type, so a share before any user
     * data uses this key.
     */
    private String rankType = "TOTAL";

    @Override
    protected RankPresenter initPresenter() {
        return new RankPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViewAndData();
    }

    /**
     * The toolbar's top margin is replaced by the status bar height, while the info card's margin
     * grows by it and keeps its layout offset, so a second run would shift the card again. Both
     * casts need RelativeLayout parents and throw ClassCastException otherwise.
     */
    protected void initViewAndData() {
        ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        ((RelativeLayout.LayoutParams) rankMeInfoLayout.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight();
        mFragments = RankTabUtil.getFragments();
        initTabLayout();
        initViewPager();
        initAnimation();
    }

    private void initTabLayout() {
        // Registered before any tab is added, so the automatic selection of the first added tab
        // already runs it and marks tab 0's custom view selected. Each selection marks exactly one
        // custom view selected and jumps the pager without a scroll animation.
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
            tabLayout.addTab(tabLayout.newTab().setCustomView(RankTabUtil.getCustomTabView(this, i)));
        }
    }

    private void initViewPager() {
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(pageAdapter);
        // A limit equal to the page count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which only asks the pager for the page it
                // already shows.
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
     * A null user leaves the header untouched. getRankType() must not return null, since a switch
     * on a null String throws NullPointerException.
     */
    public void setUserRankInfo(User user) {
        if (user == null) {
            return;
        }
        ImageLoader.setRoundImageView(rankMeAvatar, user.getHeadImgUrl(), R.drawable.app_icon_avatar_default);
        rankMeName.setText(user.getRealName());
        rankMeSchool.setText(user.getSchoolName());
        rankMeCredit.setText(String.valueOf(user.getTotalCredit()));

        // A rank of 0 counts as 51, one past the last listed place. Example: previous 0 and
        // current 3 give old 51, isUp true and a change of 48; previous 10 and current 12 give
        // isUp false and a change of 2. Equal ranks count as up with 0.
        int oldRank = user.getPreCreditRank() == 0 ? 51 : user.getPreCreditRank();
        int currentRank = user.getCreditRank() == 0 ? 51 : user.getCreditRank();
        boolean isUp = currentRank <= oldRank;
        rankType = user.getRankType();

        String type;
        // Picks the word for week, month or day that goes into the change line; TOTAL and any
        // unknown value both get day.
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
        Drawable drawable = getApplicationContext().getResources().getDrawable(isUp ? R.drawable.rank_icon_upgrade : R.drawable.rank_icon_downgrade);
        if (drawable != null) {
            // setCompoundDrawables draws with whatever bounds the drawable already holds, so
            // without setBounds the arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());//此为必须写的
            rankMeChange.setCompoundDrawables(null, null, drawable, null);
        }

        // Since 0 was already mapped to 51, a missing rank lands here as "not on the list". Ranks
        // 1 to 50 show as "No. N", with the number scaled 1.67 times.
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
     * Sets up swingAnimation to wait 500 ms, run for 3000 ms, play twice because of one repeat,
     * and not keep its last frame.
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
     * Sharing records the "RANK" share type, builds a link from the user id and the stored
     * rankType, and opens the share dialog over container. The medal button opens the user's medal
     * page in the in-app web screen.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rank_share_btn:
                LoginLocalDataSource.updateShareType("RANK");
                String url = LinkUtil.getDetailLink(LinkConstant.RANK_SHARE, MainApplication.getUserInfo().getId(), rankType);
                ShareUtil.showShareDialog(this, container, url, ResourcesUtils.getString(R.string.share_title), "排行榜");
                break;
            case R.id.rank_medal_btn:
                MainWebViewActivity.start(this, LinkUtil.getDetailLink(LinkConstant.MY_MEDAL, MainApplication.getUserInfo().getId()));
                break;
        }
    }

    @Override
    public void getRankListSuccess(RankBean entity) {

    }

    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ and QZone share answers are handed to the Umeng share SDK, as on the invite screen.
        if (requestCode == 10103 || requestCode == 10104) {
            //转交给友盟分享SDK处理回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
