/*
 * Hosts three child pages (daily practice, daily work, daily online) in a ViewPager under three
 * navigation tabs. The selected tab is highlighted with a "water" image and a text color, and dot
 * images mark unfinished work and papers. Tab clicks and page swipes both go through chooseView,
 * which also asks the HomePresenter for unfinished-item flags; the presenter answers through
 * showUnFinishInfo. The presenter's privacy check answers through checkPrivacy(Boolean). Through
 * EventBus, user-info updates may show a level-up dialog when the stored credit falls below the
 * new level's lower limit.
 */
package com.privavan.index.ui;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.comp.TbcDialog;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.adapter.FragmentPageAdapter;
import com.privavan.index.presenter.HomePresenter;
import com.privavan.index.view.HomeView;
import com.privavan.login.domain.User;
import com.privavan.me.ui.LevelUpDialog;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.galmetra.android.mc.comp.util.TbcSharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 * 实现分页
 */
public class HomeFragment extends BaseMVPFragment<HomePresenter> implements HomeView {

  /**
   * The three tab containers; chooseView marks exactly one of them as selected for index 0, 1 or
   * 2.
   */
  LinearLayout mHomeStudy;

  LinearLayout mHomeWork;

  ViewPager viewPager;

  LinearLayout mHomeTest;

  /**
   * Water images sit under each tab, and only the selected tab's image is visible.
   */
  ImageView homeWater;

  ImageView testWater;

  ImageView workWater;

  TextView homeText;

  TextView testText;

  TextView workText;

  /**
   * Dot images are driven by showUnFinishInfo; the study dot is always hidden there.
   */
  ImageView workPoint;

  ImageView studyPoint;

  ImageView testPoint;

  private Dialog mDialog;

  /**
   * Child pages in tab order: index 0 is practice, 1 is work, 2 is online. These indices match the
   * ViewPager positions and the chooseView indices.
   */
  private List<BaseAppFragment> mFragments;

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected HomePresenter initPresenter() {
    return new HomePresenter(this);
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {

  }

  @Override
  protected void initViewAndData(View rootView) {
    initViewPage();
    mPresenter.unFinishInfo();
    mPresenter.checkPrivacy();
  }

  /**
   * Shows the privacy-update prompt only when the stored "need_read_privacy" preference is true;
   * it defaults to false when the key is absent.
   */
  private void checkPrivacy(){
    Boolean needCheck = TbcSharedPreferences.get("need_read_privacy", false);
    if (needCheck) {
      new TbcDialog.Builder(getActivity()).setTitle("友情提示")
          .setContent("《隐私协议》的内容已更新，请知悉。")
          .setBtnList(new int[]{R.string.cancel, R.string.go_to_check})
          .setBtnSelectListener((text, index, dialog) -> {
            // Button index 1 is go_to_check, which opens the privacy page; both buttons dismiss
            // the dialog.
            if (index == 1) {
              MainWebViewActivity.start(getContext(), LinkUtil.getModuleLink(LinkConstant.PRIVACY));
            }
            dialog.dismiss();
          }).setShadow(true)
          .build()
          .show();
    }
  }

  private void initViewPage() {
    mFragments = new ArrayList<>();

    // Highlights the first tab before the pager exists, matching the item set to 0 below.
    chooseView(0);
    mFragments.add(DailyPracticeFragment.newInstance());
    mFragments.add(DailyWorkFragment.newInstance());
    mFragments.add(DailyOnlineFragment.newInstance());
    FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), mFragments);
    viewPager.setAdapter(adapter);
    // The offscreen limit equals the page count (3), so all three child fragments are created up
    // front and kept alive.
    viewPager.setOffscreenPageLimit(mFragments.size()); // 设置预加载页面
    // false jumps without a scroll animation.
    viewPager.setCurrentItem(0, false);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Swipes re-highlight the matching tab and refresh the unfinished dots; positions outside
        // 0 to 2 are ignored.
        switch (position) {
          case 0:
            chooseView(0);
            mPresenter.unFinishInfo();
            break;
          case 1:
            chooseView(1);
            mPresenter.unFinishInfo();
            break;
          case 2:
            chooseView(2);
            mPresenter.unFinishInfo();
            break;
          default:
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected void onFragmentFirstVisible() {
    mPresenter.loadData();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  // 切换选中的item
  private void chooseView(int index) {
    // For an index other than 0, 1 or 2, no view changes, but unfinished info is still requested.
    if (index == 0) {
      mHomeStudy.setSelected(true);
      mHomeTest.setSelected(false);
      mHomeWork.setSelected(false);
      homeWater.setVisibility(View.VISIBLE);
      testWater.setVisibility(View.INVISIBLE);
      workWater.setVisibility(View.INVISIBLE);

      // The selected tab's text uses color_4FBFEC, and the other two tabs use white.
      homeText.setTextColor(getResources().getColor(R.color.color_4FBFEC));
      testText.setTextColor(getResources().getColor(R.color.white));
      workText.setTextColor(getResources().getColor(R.color.white));

    } else if (index == 1) {
      mHomeStudy.setSelected(false);
      mHomeWork.setSelected(true);
      mHomeTest.setSelected(false);
      homeWater.setVisibility(View.INVISIBLE);
      workWater.setVisibility(View.VISIBLE);
      testWater.setVisibility(View.INVISIBLE);

      homeText.setTextColor(getResources().getColor(R.color.white));
      testText.setTextColor(getResources().getColor(R.color.white));
      workText.setTextColor(getResources().getColor(R.color.color_4FBFEC));

    } else if (index == 2) {
      mHomeStudy.setSelected(false);
      mHomeTest.setSelected(true);
      mHomeWork.setSelected(false);
      homeWater.setVisibility(View.INVISIBLE);
      workWater.setVisibility(View.INVISIBLE);
      testWater.setVisibility(View.VISIBLE);

      homeText.setTextColor(getResources().getColor(R.color.white));
      testText.setTextColor(getResources().getColor(R.color.color_4FBFEC));
      workText.setTextColor(getResources().getColor(R.color.white));
    }
    mPresenter.unFinishInfo();
  }


  /**
   * @param view 点击导航栏切换内容
   */
  // 3 navigation items
  public void onViewClick(View view) {
    // Each case jumps the pager without animation and highlights the tab. A real page change also
    // fires onPageSelected, which runs chooseView again.
    switch (view.getId()) {
      case R.id.home_study:
        viewPager.setCurrentItem(0, false);
        mHomeStudy.setSelected(true);
        mHomeTest.setSelected(false);
        mHomeWork.setSelected(false);
        chooseView(0);
        break;

      case R.id.home_work:
        viewPager.setCurrentItem(1, false);
        mHomeStudy.setSelected(false);
        mHomeTest.setSelected(false);
        mHomeWork.setSelected(true);
        chooseView(1);
        break;

      case R.id.home_test:
        viewPager.setCurrentItem(2, false);
        mHomeStudy.setSelected(false);
        mHomeTest.setSelected(true);
        mHomeWork.setSelected(false);
        chooseView(2);
        break;
    }
  }


  // 更新学分
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveUserInfoUpdate(MessageEvent event) {
    // Only events typed "app_user_info_update" are handled, and their message must be a User. The
    // MAIN thread mode lets the dialog be shown directly.
    if ("app_user_info_update".equals(event.getType())) {
      bindUserInfo((User) event.getMessage());
    }
  }

  private void bindUserInfo(User data) {
    if (data == null) {
      return;
    }

    // With no credit level, nothing happens. Example: stored credit 80 and lower limit 100 show
    // the dialog, and the stored credit becomes the total. A later event with the same data then
    // skips the dialog, provided the total has reached the limit.
    if (data.getCreditLevel() != null) {
      int lowLimit = data.getCreditLevel().getLowerLimit();
      int preCredit = LoginLocalDataSource.getUserCredit();
      if (preCredit < lowLimit) {
        LevelUpDialog.newInstance(data.getTotalCredit(),
            data.getCreditLevel().getName()).show(getActivity().getFragmentManager(), "levelUp");
        LoginLocalDataSource.updateUserCredit(data.getTotalCredit());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void showUnFinishInfo(Map<String, String> map) {
    // Only the exact string "true" shows a dot; a missing key, null or any other value hides it.
    studyPoint.setVisibility(View.INVISIBLE);
    if ("true".equals(map.get("WORK"))) {
      workPoint.setVisibility(View.VISIBLE);
    } else {
      workPoint.setVisibility(View.INVISIBLE);
    }
    if ("true".equals(map.get("PAPER"))) {
      testPoint.setVisibility(View.VISIBLE);
    } else {
      testPoint.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void checkPrivacy(Boolean privacyAccept) {
    // The prompt shows when privacyAccept is false; it can't be cancelled, so the user must press a
    // button.
    if (!privacyAccept) {
      // Builds the same prompt as the preference-driven check, but a dismiss happens only through
      // a button press.
      TbcDialog.Builder builder = new TbcDialog.Builder(getActivity())
          .setTitle("友情提示")
          .setContent("《隐私协议》的内容已更新，请知悉。")
          .setBtnList(new int[]{R.string.cancel, R.string.go_to_check})
          .setBtnSelectListener((text, index, dialog) -> {
            if (index == 1) {
              MainWebViewActivity.start(getContext(), LinkUtil.getModuleLink(LinkConstant.PRIVACY));
            }
            dialog.dismiss();
          })
          .setShadow(true);
      TbcDialog tbcDialog = builder.build();
      tbcDialog.setCancelable(false);
      tbcDialog.show();
    }
  }
}
