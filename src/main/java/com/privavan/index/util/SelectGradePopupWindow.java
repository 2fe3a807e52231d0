/*
 * Full-screen popup for picking a grade, a term and an optional textbook edition from a
 * three-column grid. A fixed list of title, grade and term entries is built once, and setNewData
 * appends any editions after it. Item taps record the selection in SelectTermAdapter. A grade or
 * term tap reports onSelect once the adapter finds the selection valid; the confirm button reports
 * onConfirm with all three values or asks for an edition. initView creates the adapter that every
 * setter relies on.
 */
package com.privavan.index.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.util.ListUtil;
import com.privavan.app.util.ToastUtil;
import com.privavan.index.adapter.SelectTermAdapter;
import com.privavan.index.domain.GradeBean;
import com.galmetra.android.mc.comp.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGradePopupWindow extends PopupWindow {

    private SelectTermAdapter adapter;
    /**
     * Reused backing list that setNewData clears and refills on each call.
     */
    private List<GradeBean> mList = new ArrayList<>();
    private OnConfirmListener listener;
    /**
     * Fixed 15-entry list built by initDefaultList: a title, nine grades, a title and four terms.
     */
    private List<GradeBean> defaultList;

    public SelectGradePopupWindow(Activity context) {
        super(context);
        init();
        initView(context);
    }

    private void init() {
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set so the outside-touchable and focusable settings take effect
        // on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Lets the window extend past the screen edges instead of being clipped to them.
        setClippingEnabled(false);
        setAnimationStyle(R.style.PopupAnimationTranslateFromTop);
    }

    private void initView(Activity context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_select_grade, null, false);
        View container = rootView.findViewById(R.id.container);
        TextView title = rootView.findViewById(R.id.popup_title);
        RecyclerView recyclerView = rootView.findViewById(R.id.popup_recycler);
        View confirm = rootView.findViewById(R.id.popup_confirm_btn);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // popup_item_grade is passed twice, so two item kinds share one layout.
        adapter = new SelectTermAdapter(context, R.layout.popup_item_title, R.layout.popup_item_grade, R.layout.popup_item_grade, R.layout.popup_item_edition);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((baseViewHolder, position, bean) -> {
            // Each tap records only its own kind of value: grades and terms store bean.getValue(),
            // editions store bean.getId(), and title items match no case and change nothing.
            switch (bean.getType()) {
                case SelectTermAdapter.TYPE_GRADE:
                    adapter.setSelectedGrade(bean.getValue());
                    break;
                case SelectTermAdapter.TYPE_TERM:
                    adapter.setSelectedTerm(bean.getValue());
                    break;
                case SelectTermAdapter.TYPE_EDITION:
                    adapter.setSelectedCategoryId(bean.getId());
                    break;
            }
            // Edition taps never trigger onSelect; grade or term taps trigger it only after
            // isDataValidate passes.
            if (listener != null && SelectTermAdapter.TYPE_EDITION != bean.getType() && adapter.isDataValidate()) {
                listener.onSelect(adapter.getSelectedGrade(), adapter.getSelectedTerm());
            }
        });

        // Must come after the adapter is created, because initDefaultList hands the list to the
        // adapter.
        initDefaultList();
        confirm.setOnClickListener((View v) -> {
            // With a listener and valid data, onConfirm fires if isDismissValidate passes, and
            // otherwise a toast asks for an edition. Without a listener, or with invalid data,
            // nothing is reported. In every case the popup closes only when isDismissValidate
            // passes.
            if (listener != null && adapter.isDataValidate()) {
                if (adapter.isDismissValidate()) {
                    listener.onConfirm(adapter.getSelectedGrade(), adapter.getSelectedTerm(), adapter.getSelectedCategoryId());
                } else {
                    ToastUtil.show("请选择练习册版本!");
                }
            }
            if (adapter.isDismissValidate()) {
                dismiss();
            }
        });
        // Tapping the container view closes the popup without reporting anything.
        container.setOnClickListener((View v) -> dismiss());

        // Keep the confirm button above the navigation bar
        if (ScreenUtil.isNavigationBarShow(context)) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) confirm.getLayoutParams();
            // Example: a 48px margin with a 126px navigation bar becomes 174px.
            param.bottomMargin += ScreenUtil.getNavigationBarHeight(context);
            confirm.setLayoutParams(param);
        }
        setContentView(rootView);
    }


    /**
     * Rebuilds the list from the defaults and, when the given list is non-empty, adds a "版本" title
     * and the given editions; an empty list leaves only the 15 defaults. Each given bean's type is
     * overwritten with TYPE_EDITION, so the caller's objects are changed.
     */
    public void setNewData(List<GradeBean> list) {
        mList.clear();
        // Relies on defaultList, which initDefaultList set during construction.
        mList.addAll(defaultList);
        if (ListUtil.isNotEmptyList(list)) {
            mList.add(new GradeBean("版本", SelectTermAdapter.TYPE_TITLE, ""));
            for (GradeBean bean : list) {
                bean.setType(SelectTermAdapter.TYPE_EDITION);
            }
            mList.addAll(list);
        }
        // Clears the edition choice because the new editions may not include the previous one.
        adapter.setSelectedCategoryId("");
        adapter.setNewData(mList);
    }

    /**
     * Sets the preselected grade directly on the adapter; the listener is not notified.
     */
    public void setSelectedGrade(String grade) {
        adapter.setSelectedGrade(grade);
    }

    public void setSelectedTerm(String term) {
        adapter.setSelectedTerm(term);
    }

    /**
     * setNewData resets this to empty, so call it after setNewData for the value to stick.
     */
    public void setSelectedCategory(String id) {
        adapter.setSelectedCategoryId(id);
    }

    /**
     * onConfirm comes only from the confirm button, and onSelect only from grade or term taps.
     */
    public interface OnConfirmListener {
        void onConfirm(String grade, String term, String category);

        void onSelect(String grade, String term);
    }

    /**
     * Title entries carry an empty third argument, while grade and term entries carry codes such
     * as GRADE_ONE and UP_AUTUMN. The defaults go to the adapter right away, so the grid is filled
     * before any editions arrive.
     */
    private void initDefaultList() {
        defaultList = new ArrayList<>();
        defaultList.add(new GradeBean("年级", SelectTermAdapter.TYPE_TITLE, ""));
        defaultList.add(new GradeBean("一年级", SelectTermAdapter.TYPE_GRADE, "GRADE_ONE"));
        defaultList.add(new GradeBean("二年级", SelectTermAdapter.TYPE_GRADE, "GRADE_TWO"));
        defaultList.add(new GradeBean("三年级", SelectTermAdapter.TYPE_GRADE, "GRADE_THREE"));
        defaultList.add(new GradeBean("四年级", SelectTermAdapter.TYPE_GRADE, "GRADE_FOUR"));
        defaultList.add(new GradeBean("五年级", SelectTermAdapter.TYPE_GRADE, "GRADE_FIVE"));
        defaultList.add(new GradeBean("六年级", SelectTermAdapter.TYPE_GRADE, "GRADE_SIX"));
        defaultList.add(new GradeBean("七年级", SelectTermAdapter.TYPE_GRADE, "GRADE_SEVEN"));
        defaultList.add(new GradeBean("八年级", SelectTermAdapter.TYPE_GRADE, "GRADE_EIGHT"));
        defaultList.add(new GradeBean("九年级", SelectTermAdapter.TYPE_GRADE, "GRADE_NINE"));
        defaultList.add(new GradeBean("学期", SelectTermAdapter.TYPE_TITLE, ""));
        defaultList.add(new GradeBean("上册(秋季)", SelectTermAdapter.TYPE_TERM, "UP_AUTUMN"));
        defaultList.add(new GradeBean("寒假", SelectTermAdapter.TYPE_TERM, "WINTER"));
        defaultList.add(new GradeBean("下册(春季)", SelectTermAdapter.TYPE_TERM, "DOWN_SPRING"));
        defaultList.add(new GradeBean("暑假", SelectTermAdapter.TYPE_TERM, "SUMMER"));
        adapter.setNewData(defaultList);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24+ limit the height to the space below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920px display with the anchor's visible bottom at 300px gives a 1620px
            // popup. On older versions the MATCH_PARENT height from init stays.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * May be null, in which case both callbacks are skipped.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
