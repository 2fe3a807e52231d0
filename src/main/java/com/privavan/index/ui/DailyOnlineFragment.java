/*
 * Hosts two pages of DailyOnlineTestFragment in a ViewPager, one built with "MOLE" and one with
 * "ENTER", and keeps a pair of header tabs (text colour plus indicator image) in step with the
 * selected page. The sync runs both ways: swiping fires onPageSelected, which restyles the tabs,
 * and tapping a tab layout jumps the pager without animation and restyles. Paper data is loaded by
 * the child pages; this container's own presenter callback and visibility hooks do nothing.
 */
package com.privavan.index.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.index.adapter.FragmentPageAdapter;
import com.privavan.index.domain.Page;
import com.privavan.index.domain.Paper;
import com.privavan.index.presenter.DailyOnlinePresenter;
import com.privavan.index.view.DailyOnlineView;

import java.util.ArrayList;
import java.util.List;

public class DailyOnlineFragment extends BaseMVPFragment<DailyOnlinePresenter> implements DailyOnlineView {
    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected DailyOnlinePresenter initPresenter() {
        return new DailyOnlinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_test;
    }

    /**
     * Required by DailyOnlineView but left empty, because this container shows no paper list
     * itself; each child page receives its own results.
     */
    @Override
    public void loadPageDataSuccess(boolean isLoadMore, Page<Paper> page) {

    }

    public static DailyOnlineFragment newInstance() {
        return new DailyOnlineFragment();
    }

    @BindView(R.id.daily_online_viewPage)
    ViewPager viewPager;
    @BindView(R.id.daily_enter_exam)
    TextView mEnterExam;
    @BindView(R.id.daily_enter_exam_iv)
    ImageView mEnterExamIv;
    @BindView(R.id.daily_mole_exam)
    TextView mMoleExam;
    @BindView(R.id.daily_mole_exam_iv)
    ImageView mMoleExamIv;
    @BindView(R.id.daily_mole_layout)
    LinearLayout moleLayout;
    @BindView(R.id.daily_enter_layout)
    LinearLayout enterLayout;

    /**
     * Page order fixes the index mapping used by chooseView, onPageSelected and onViewClick: index
     * 0 is the MOLE page and index 1 the ENTER page.
     */
    private List<BaseAppFragment> mFragments;

    @Override
    protected void initViewAndData(View view) {
        initViewPage();
    }

    private void initViewPage() {
        mFragments = new ArrayList<>();
        // The page listener is attached only after setCurrentItem(0) below, so the initial
        // selection never reaches it; this call gives the tabs their first-page style up front.
        chooseView(0);
        mFragments.add(DailyOnlineTestFragment.newInstance("MOLE"));
        mFragments.add(DailyOnlineTestFragment.newInstance("ENTER"));

        // The pages are this fragment's children, so they live and are restored with its view.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs never
        // tears down and rebuilds the other page's view and its loaded list.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setCurrentItem(0, false);

        //viewpage滑动监听切换tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, so any other position is ignored rather than
                // falling into chooseView's else branch.
                switch (position) {
                    case 0:
                        chooseView(0);
                        break;
                    case 1:
                        chooseView(1);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Position 0 makes the mole tab white with its indicator visible and dims the enter tab to
     * six_white with its indicator INVISIBLE, so the layout keeps its space. Any other value takes
     * the else branch, so chooseView(5) styles exactly like chooseView(1).
     */
    private void chooseView(int position){
        if (position == 0){
            mMoleExam.setTextColor(getResources().getColor(R.color.white));
            mMoleExamIv.setVisibility(View.VISIBLE);
            mEnterExam.setTextColor(getResources().getColor(R.color.six_white));
            mEnterExamIv.setVisibility(View.INVISIBLE);
        }else{
            mMoleExam.setTextColor(getResources().getColor(R.color.six_white));
            mMoleExamIv.setVisibility(View.INVISIBLE);
            mEnterExam.setTextColor(getResources().getColor(R.color.white));
            mEnterExamIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tab is restyled here directly instead of relying on the page listener, so tapping the
     * tab that is already selected, which moves no page, still leaves a consistent style.
     */
    @OnClick({R.id.daily_mole_layout, R.id.daily_enter_layout})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.daily_mole_layout:
                viewPager.setCurrentItem(0, false);
                chooseView(0);
                break;
            case R.id.daily_enter_layout:
                viewPager.setCurrentItem(1, false);
                chooseView(1);
                break;
            default:;
        }
    }

}
