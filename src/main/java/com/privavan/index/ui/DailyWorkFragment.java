/*
 * Shows the user's daily works as a paged list with pull-to-refresh and load-more, driven by a
 * DailyWorkPresenter. The fragment asks the presenter for page data, and the presenter calls back
 * through the DailyWorkView methods. Those calls are loadPageDataSuccess with the page,
 * finishRefreshAndLoadMoreState to stop the spinners, and gainEncourageSuccess or
 * gainEncourageFailed after a reward box is claimed. The view fields are filled by
 * DailyWorkFragment_ViewBinding before initViewAndData uses them. The first page is requested
 * again on first visibility, on every onStart, on pull-to-refresh and after a successful claim.
 */
package com.privavan.index.ui;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.util.ActivityUtils;
import com.privavan.index.adapter.DaillyWorkAdapter;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.UserWork;
import com.privavan.index.presenter.DailyWorkPresenter;
import com.privavan.index.util.CommonTipDialog;
import com.privavan.index.util.WorkDialog;
import com.privavan.index.view.DailyWorkView;
import com.privavan.login.domain.User;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galmetra.android.mc.character.StringUtils;

public class DailyWorkFragment extends BaseMVPFragment<DailyWorkPresenter> implements DailyWorkView {

  RecyclerView mRecyclerView;

  SmartRefreshLayout refreshLayout;

  TextView dailyWorkAddClass;

  RelativeLayout emptyView;

  DaillyWorkAdapter daillyWorkAdapter;

  public static DailyWorkFragment newInstance() {
    return new DailyWorkFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_daily_work;
  }

  @Override
  protected DailyWorkPresenter initPresenter() {
    return new DailyWorkPresenter(this);
  }

  @Override
  protected void onFragmentFirstVisible() {
    // A null argument array asks for the first page; the same call is repeated wherever a full
    // reload is needed.
    mPresenter.loadPageData(new Object[]{null});
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {

  }

  @Override
  protected void initViewAndData(View rootView) {
    initRefreshLayout();
    initRecyleView();

    // Opens the add-class web page, built from the current user's id.
    dailyWorkAddClass.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.ADD_CLASS, MainApplication.getUserInfo().getId()));
      }
    });
  }

  private void initRefreshLayout() {
    // Load-more stays off while the list is shorter than the screen, so a short first page never
    // triggers onLoadMore.
    refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadPageData(new Object[]{null});
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadPageDataMore(new Object[]{null});
      }
    });
  }

  private void initRecyleView() {
    daillyWorkAdapter = new DaillyWorkAdapter(getContext(), R.layout.daily_work_item);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(daillyWorkAdapter);
    daillyWorkAdapter.setItemClickListener(new DaillyWorkAdapter.ItemClickListener() {
      @Override
      public void onItemClick(UserWork work, String link) {
        MainWebViewActivity.start(getContext(), link);
      }

      @Override
      public void onBoxClick(ImageView imageView, UserWork work) {
        // A box can be claimed only when the work has no box id yet. Otherwise a "box already
        // claimed" toast is shown and no request is made.
        if (StringUtils.isBlank(work.getBoxId())) {
          mPresenter.gainEncourage(work);
        } else {
          ActivityUtils.showCenterShortToast(getActivity(), "该宝箱已领取");
        }
      }
    });
  }

  @Override
  public void finishRefreshAndLoadMoreState() {
    // Both finishers are called because the callback does not say which gesture was running;
    // load-more is closed after a 500 ms delay.
    refreshLayout.finishLoadMore(500);
    refreshLayout.finishRefresh();
  }

  @Override
  public void loadPageDataSuccess(boolean isLoadMore, Page<UserWork> page) {
    // A later page is appended, and the empty view is hidden even when the appended list is empty.
    if (isLoadMore) {
      daillyWorkAdapter.addData(page.getList());
      emptyView.setVisibility(View.GONE);
    } else {
      // For an empty first page, a current class id other than "DEFAULT" shows the empty view. A
      // blank id or "DEFAULT" instead shows the underlined add-class link; for example "default"
      // matches too, since the comparison ignores case.
      if (page.getList() == null || page.getList().size() == 0) {
        User userInfo = MainApplication.getUserInfo();
        if (StringUtils.isNotBlank(userInfo.getCurClassId()) && !"DEFAULT".equalsIgnoreCase(userInfo.getCurClassId())) {
          dailyWorkAddClass.setVisibility(View.INVISIBLE);
          emptyView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.GONE);
          dailyWorkAddClass.setVisibility(View.VISIBLE);
          dailyWorkAddClass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
      } else {
        emptyView.setVisibility(View.GONE);
      }
      // The first page replaces the adapter's data in every case, including empty or null lists.
      daillyWorkAdapter.setNewData(page.getList());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Reloads the first page every time the fragment starts, so returning from the web page
    // refreshes the list.
    mPresenter.loadPageData(new Object[]{null});
  }

  @Override
  public void gainEncourageSuccess(UserWork work) {
    // The score is turned into a string for the dialog. The list is reloaded so the claimed work
    // shows its box id.
    WorkDialog workDialog = new WorkDialog(getContext(), work.getScore()+"");
    mPresenter.loadPageData(new Object[]{null});
    workDialog.show();
  }

  @Override
  public void gainEncourageFailed() {
    // On a failed claim, a dialog shows the box_dialog text with the "box opening rules" title.
    CommonTipDialog commonTipDialog = new CommonTipDialog(getContext(), getString(R.string.box_dialog),
        "daily", "宝箱开启规则","");
    commonTipDialog.show();
  }
}
