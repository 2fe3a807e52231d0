/*
 * Hosts the learning-materials tab: a toolbar with a grade/term picker and search, and a tab strip
 * over a ViewPager of child list fragments. The USE_TYPE argument decides the tabs: "COURSE" gives
 * one micro-course page, anything else gives teaching and auxiliary resource pages.
 * initViewAndData fills titles and lmFragments first, and initTabLayout and initViewPager then
 * read them, so that order matters. Picking a grade and term stores them in mGrade and mTerm,
 * exposed through getGrade and getTerm, posts a "material_grade_term_change" event and relabels
 * the grade text.
 */
package com.privavan.index.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAppFragment;
import com.privavan.app.base.BaseMVPFragment;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.adapter.FragmentPageAdapter;
import com.privavan.index.presenter.LearningMaterialsPresenter;
import com.privavan.index.util.SelectTermPopupWindow;
import com.privavan.index.view.LearningMaterialsView;
import com.privavan.lm.ui.MicroCourseFragment;
import com.privavan.lm.ui.MicroLessonFragment;
import com.privavan.lm.ui.SearchCourseActivity;
import com.privavan.lm.ui.SearchMaterialActivity;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.autosize.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 教学资料tab主页
 * </pre>
 */
public class LearningMaterialsFragment extends BaseMVPFragment<LearningMaterialsPresenter> implements LearningMaterialsView {
    /**
     * Argument key under which newInstance stores the use type that initViewAndData reads back.
     */
    public static final String USE_TYPE = "USE_TYPE";
    /**
     * Type string handed to MicroCourseFragment on the "COURSE" tab.
     */
    public static final String RECORDING_COURSE = "RECORDING_COURSE";
    /**
     * TEACH_RES and AUXILIARY_RES are the type strings for the two MicroLessonFragment pages used
     * outside "COURSE" mode.
     */
    public static final String TEACH_RES = "TEACH_RES";
    public static final String AUXILIARY_RES = "AUXILIARY_RES";

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.lm_grade_text)
    TextView lmGradeText;
    @BindView(R.id.lm_grade_arrow)
    ImageView arrow;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Default of three tab titles, always replaced in initViewAndData before the navigator reads
     * it; its length must match lmFragments, because the tab strip counts titles while the pager
     * counts fragments.
     */
    int[] titles = {R.string.lm_tab_paper, R.string.lm_tab_materials, R.string.lm_tab_micro};
    /**
     * mTerm and mGrade stay null until the user picks in the popup; updateGradeText treats null as
     * all grades with no term suffix.
     */
    private String mTerm;
    private String mGrade;
    /**
     * Both animators are kept so each can cancel the other while it runs, preventing two rotations
     * fighting over the arrow.
     */
    private ObjectAnimator arrowStartAnimator;
    private ObjectAnimator resetArrowAnimator;
    String useType;
    List<BaseAppFragment> lmFragments = new ArrayList<>();

    /**
     * The use type goes into the arguments Bundle rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static LearningMaterialsFragment newInstance(String useType) {
        LearningMaterialsFragment learningMaterialsFragment = new LearningMaterialsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USE_TYPE, useType);
        learningMaterialsFragment.setArguments(bundle);
        return learningMaterialsFragment;
    }

    @Override
    protected LearningMaterialsPresenter initPresenter() {
        return new LearningMaterialsPresenter(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_materials;
    }

    @Override
    protected void initViewAndData(View rootView) {
        Bundle bundle = getArguments();

        // The toolbar's top margin is set to the status bar height so it sits below the status
        // bar; the params object is changed in place before the first layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        useType = bundle.getString(USE_TYPE);
        // "COURSE" gives one tab and one page; any other value gives two tabs paired by index with
        // two pages.
        if (useType.equals("COURSE")) {
            titles = new int[]{R.string.lm_tab_micro};
            lmFragments.add(MicroCourseFragment.newInstance(RECORDING_COURSE));
        } else {
            titles = new int[]{R.string.lm_tab_paper, R.string.lm_tab_materials};
            lmFragments.add(MicroLessonFragment.newInstance(TEACH_RES));
            lmFragments.add(MicroLessonFragment.newInstance(AUXILIARY_RES));
        }
        initTabLayout();
        initViewPager();
    }

    private void initTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtils.getDimen(R.dimen.mc_sp_14));
                // Normal and selected colours are the same, so the current tab is shown only by
                // the indicator line.
                simplePagerTitleView.setNormalColor(ResourcesUtils.getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(ResourcesUtils.getColor(R.color.white));
                // Tapping a title moves the pager to the same index, so titles[i] must describe
                // lmFragments[i].
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below rather than
                // stretching it to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineWidth(ResourcesUtils.getDimen(R.dimen.mc_dp_30));
                indicator.setLineHeight(ResourcesUtils.getDimen(R.dimen.mc_dp_4));
                indicator.setRoundRadius(ResourcesUtils.getDimen(R.dimen.mc_dp_4));
                indicator.setColors(ResourcesUtils.getColor(R.color.lm_tab_indicator_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding links pager scrolling to the indicator so the line follows swipes as well as
        // taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initViewPager() {
        // The offscreen limit equals the page count (1 or 2), so every page stays alive while
        // switching tabs and none is rebuilt.
        viewPager.setOffscreenPageLimit(lmFragments.size());
        viewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), lmFragments));
    }

    @OnClick({R.id.lm_search_layout, R.id.lm_grade_text, R.id.lm_grade_arrow, R.id.lm_my_material})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lm_grade_arrow:
            case R.id.lm_grade_text:
                // The arrow turns when the popup opens and turns back through the dismiss
                // listener, so open and close stay paired.
                startArrowAnimation();
                // A new popup is created on each tap and shown below the header.
                SelectTermPopupWindow popupWindow = new SelectTermPopupWindow(getContext());
                popupWindow.showAsDropDown(header);
                // The edition value from the popup is ignored; only grade and term are kept. The
                // fields are set before the event is posted, so any handler that calls getGrade or
                // getTerm in response reads the new values.
                popupWindow.setListener((grade, term, edition) -> {
                    mGrade = grade;
                    mTerm = term;
                    // The event carries no data; it only announces that the grade or term has
                    // changed.
                    EventBus.getDefault().post(new MessageEvent("material_grade_term_change", null));
                    updateGradeText(grade, term);
                });
                popupWindow.setOnDismissListener(() -> resetArrowAnimation());
                break;
            case R.id.lm_search_layout:
                // The search screen follows the same use-type split as the tabs: course search for
                // "COURSE", material search otherwise.
                if (useType.equals("COURSE")) {
                    startActivity(SearchCourseActivity.class);
                } else {
                    startActivity(SearchMaterialActivity.class);
                }
                break;
            case R.id.lm_my_material:
                MainWebViewActivity.start(getContext(), LinkUtil.getModuleLink(LinkConstant.MY_RESOURCE));
                break;
            default:

        }
    }

    /**
     * Cancels a running reset first so it cannot finish after this animation and undo it, then
     * rotates from 0 to -180 degrees over 200 ms.
     */
    private void startArrowAnimation() {
        if (resetArrowAnimator != null && resetArrowAnimator.isRunning()) {
            resetArrowAnimator.cancel();
        }
        arrowStartAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0, -180);
        arrowStartAnimator.setDuration(200);
        arrowStartAnimator.start();
    }

    /**
     * Mirror of startArrowAnimation: stops a running open rotation, then turns the arrow from -180
     * back to 0 over 200 ms.
     */
    private void resetArrowAnimation() {
        if (arrowStartAnimator != null && arrowStartAnimator.isRunning()) {
            arrowStartAnimator.cancel();
        }
        resetArrowAnimator = ObjectAnimator.ofFloat(arrow, "rotation", -180, 0);
        resetArrowAnimator.setDuration(200);
        resetArrowAnimator.start();
    }

    public String getGrade() {
        return mGrade;
    }

    public String getTerm() {
        return mTerm;
    }

    /**
     * Builds the label as grade name plus term suffix; for example "GRADE_THREE" and "DOWN_SPRING"
     * give "三年级（下）".
     */
    private void updateGradeText(String grade, String term) {
        String gradeS = "";
        String termS = "";
        // A null or unrecognised grade falls back to "全部年级", so the label is never blank.
        if (grade != null) {
            switch (grade) {
                case "GRADE_ONE":
                    gradeS = "一年级";
                    break;
                case "GRADE_TWO":
                    gradeS = "二年级";
                    break;
                case "GRADE_THREE":
                    gradeS = "三年级";
                    break;
                case "GRADE_FOUR":
                    gradeS = "四年级";
                    break;
                case "GRADE_FIVE":
                    gradeS = "五年级";
                    break;
                case "GRADE_SIX":
                    gradeS = "六年级";
                    break;
                case "GRADE_SEVEN":
                    gradeS = "七年级";
                    break;
                case "GRADE_EIGHT":
                    gradeS = "八年级";
                    break;
                case "GRADE_NINE":
                    gradeS = "九年级";
                    break;
                default:
                    gradeS = "全部年级";
                    break;
            }
        } else {
            gradeS = "全部年级";
        }
        // The term switch has no default, so a null or unknown term leaves the suffix empty and
        // only the grade name shows.
        if (term != null) {
            switch (term) {
                case "UP_AUTUMN":
                    termS = "（上）";
                    break;
                case "DOWN_SPRING":
                    termS = "（下）";
                    break;
                case "SUMMER":
                    termS = "（暑假）";
                    break;
                case "WINTER":
                    termS = "（寒假）";
                    break;
            }
        }
        lmGradeText.setText(String.format("%s%s", gradeS, termS));
    }
}
