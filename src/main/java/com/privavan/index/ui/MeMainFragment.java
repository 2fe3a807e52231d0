/*
 * Backs the "me" tab: the user's profile header with avatar, name, coins, credit progress and
 * medal, a daily sign-in button, shortcut rows, and a two-column grid of modules. Data comes from
 * MeMainPresenter: goods info and grid setup run in initViewAndData, the module list loads on
 * first visibility, and user info is requested again on every onResume and after a successful
 * sign-in. The header is filled only from the "app_user_info_update" EventBus event, handled on
 * the main thread. Taps open native screens or web pages from LinkUtil.
 */
package com.privavan.index.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.util.ImageLoader;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.adapter.MeModuleAdapter;
import com.privavan.index.domain.MeModule;
import com.privavan.index.presenter.MeMainPresenter;
import com.privavan.index.view.MeMainView;
import com.privavan.login.domain.User;
import com.privavan.me.ui.MeInfoActivity;
import com.privavan.me.ui.MeSettingActivity;
import com.privavan.scan.ui.ScanActivity;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 我的tab主页
 * </pre>
 */
public class MeMainFragment extends BaseMVPFragment<MeMainPresenter> implements MeMainView, BaseAdapter.OnItemClickListener<MeModule> {

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.me_info_avatar)
    ImageView meInfoAvatar;
    @BindView(R.id.me_info_name)
    TextView meInfoName;
    @BindView(R.id.me_info_point)
    TextView meInfoPoint;
    @BindView(R.id.me_info_point_progress)
    ProgressBar meInfoPointProgress;
    @BindView(R.id.me_info_coin)
    TextView meInfoCoin;
    @BindView(R.id.me_info_medal_icon)
    ImageView meInfoMedalIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.me_sign_tv)
    TextView meSignTv;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Grid adapter created in initRecyclerView; getModuleListSuccess assumes that has already run.
     */
    private MeModuleAdapter mAdapter;

    public static MeMainFragment newInstance() {
        return new MeMainFragment();
    }

    @Override
    protected MeMainPresenter initPresenter() {
        return new MeMainPresenter(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        // The module list loads only on the first visibility, not on every layout.
        mPresenter.getModuleList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_main;
    }

    @Override
    protected void initViewAndData(View rootView) {
        mPresenter.getGoodsInfo();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setFocusable(false);
        // Two columns; setFocusable(false) and disabled nested scrolling stop the grid from taking
        // focus or running its own nested scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MeModuleAdapter(getContext(), R.layout.item_me_module);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.me_info_avatar, R.id.me_history_result_rl, R.id.me_learn_analysis_rl, R.id.me_question_bank_rl, R.id.me_rank, R.id.me_sign_tv, R.id.scan})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.me_info_avatar:
                startActivity(MeInfoActivity.class);
                break;
            case R.id.me_history_result_rl:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.HISTORY_GRADE));
                break;
            case R.id.me_learn_analysis_rl:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.STUDY_ANALYZE));
                break;
            case R.id.me_question_bank_rl:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.MY_QUESTION));
                break;
            case R.id.me_rank:
                startActivity(RankActivity.class);
                break;
            case R.id.me_sign_tv:
                // Sign-in is requested only while the button shows the "sign" text, so tapping it
                // after signing in, when it shows the signed text, does nothing.
                if (TextUtils.equals(meSignTv.getText(), ResourcesUtils.getString(R.string.me_sign))) {
                    mPresenter.dailySign();
                }
                break;
            case R.id.scan:
                startActivity(ScanActivity.class);
                break;
            default:
        }
    }

    /**
     * A null user leaves the header as it was. Missing coin or credit values show as 0.
     */
    private void bindUserInfo(User userInfo) {
        if (userInfo == null) {
            return;
        }
        ImageLoader.setRoundImageView(meInfoAvatar, userInfo.getHeadImgUrl(), R.drawable.app_icon_avatar_default);
        meInfoName.setText(userInfo.getRealName());
        meInfoCoin.setText(String.valueOf((userInfo.getCoin() == null ? 0 : userInfo.getCoin())));
        // credit is read once: the text shows the real value, then the same local variable is
        // raised for the progress bar.
        int credit = userInfo.getCredit() == null ? 0 : userInfo.getCredit();
        meInfoPoint.setText(String.valueOf(credit));
        meSignTv.setText(userInfo.isSigned() ? R.string.me_signed : R.string.me_sign);
        // Without a credit level, the progress bar and medal are not updated.
        if (userInfo.getCreditLevel() != null) {
            int upperLimit = userInfo.getCreditLevel().getUpperLimit();
            // The bar is raised to at least a tenth of the level's upper limit so small scores
            // stay visible; with limit 500 and credit 20 the text shows 20 but the bar shows 50 of
            // 500. A limit under 10 gives degree 0 and no raise.
            int degree = upperLimit / 10;
            if (credit < degree) {
                credit = degree;
            }
            meInfoPointProgress.setMax(upperLimit);
            meInfoPointProgress.setProgress(credit);
            ImageLoader.setImageView(meInfoMedalIcon, userInfo.getCreditLevel().getPictureUrl(), R.drawable.rank_icon_medal_wall);
        }
    }

    @Override
    public void getModuleListSuccess(ArrayList<MeModule> meModules) {
        mAdapter.setNewData(meModules);
    }

    @Override
    public void signSuccess() {
        // The button changes at once, then user info is fetched again so the header shows the
        // credit from signing in.
        meSignTv.setText(R.string.me_signed);
        mPresenter.getUserInfo();
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, MeModule item) {
        // Modules are told apart by their name string resource; a resource not listed below does
        // nothing.
        String id = MainApplication.getUserInfo().getId();
        switch (item.getNameRes()) {
            case R.string.me_module_class:
                // An empty class id or "DEFAULT" in any case counts as having no class, so the
                // add-class page opens instead of the class page.
                if (TextUtils.isEmpty(MainApplication.getUserInfo().getCurClassId())
                        || "DEFAULT".equalsIgnoreCase(MainApplication.getUserInfo().getCurClassId())) {
                    MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.ADD_CLASS, id));
                } else {
                    MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.MY_CLASS, id));
                }
                break;
            case R.string.me_module_setting:
                startActivity(MeSettingActivity.class);
                break;
            case R.string.me_module_message:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.NEWS_CENTER));
                break;
            case R.string.me_module_invite:
                startActivity(InviteActivity.class);
                break;
            case R.string.me_module_point:
                MainWebViewActivity.start(getActivity(), LinkUtil.getDetailLink(LinkConstant.MY_CREDIT, id));
                break;
            case R.string.me_module_help:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.HELP_FEEDBACK));
                break;
            case R.string.me_module_materials:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.MY_RESOURCE));
                break;
            case R.string.me_module_coin:
                MainWebViewActivity.start(getActivity(), LinkUtil.getModuleLink(LinkConstant.MY_COIN));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUserInfoUpdate(MessageEvent event) {
        // Other event types on the bus are ignored; the message is cast to User with no type
        // check, so this type must always carry a User.
        if ("app_user_info_update".equals(event.getType())) {
            bindUserInfo((User) event.getMessage());
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is requested on every resume, so coins and credit changed on other screens
        // show up when the user returns.
        mPresenter.getUserInfo();
    }
}
