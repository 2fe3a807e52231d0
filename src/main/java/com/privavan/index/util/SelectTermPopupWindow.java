/*
 * A drop-down popup that lets the user pick a grade and a term from a three-column grid and passes
 * the chosen values to a listener. The constructor first configures the window, then builds the
 * grid and fills it with a fixed list of heading, grade and term rows. Taps store a selected
 * position in the adapter according to the row's type. Showing the popup dims the host activity
 * and, from Android N, stretches the popup down to the screen bottom; dismiss restores the host's
 * opacity.
 */
package com.privavan.index.util;

import android.app.Activity;
import android.content.Context;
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

import com.privavan.R;
import com.privavan.index.adapter.SelectGradeAdapter;
import com.privavan.index.domain.GradeBean;

import java.util.ArrayList;

public class SelectTermPopupWindow extends PopupWindow {
    /**
     * Holds the rows and the current selection positions; it is created in initView and read by
     * the confirm and reset buttons.
     */
    private SelectGradeAdapter adapter;
    /**
     * Receives the confirmed values; it may stay null, in which case confirm only closes the
     * popup.
     */
    private OnConfirmListener listener;

    public SelectTermPopupWindow(Context context) {
        super(context);
        init();
        initView(context);
    }

    private void init() {
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background, together with setOutsideTouchable, lets the popup react to
        // touches outside its content.
        setBackgroundDrawable(new BitmapDrawable());
        // WRAP_CONTENT remains the height below Android N; from N up, showAsDropDown replaces it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setAnimationStyle(R.style.PopupScaleXYAnimation);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_term, null, false);
        View container = view.findViewById(R.id.container);
        RecyclerView recyclerView = view.findViewById(R.id.popup_recycler);
        View confirmBtn = view.findViewById(R.id.popup_confirm_btn);
        View resetBtn = view.findViewById(R.id.popup_reset_btn);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter = new SelectGradeAdapter(context, R.layout.popup_item_title, R.layout.popup_item_grade, R.layout.popup_item_grade, R.layout.popup_item_edition));
        // Heading rows match no case, so tapping them changes nothing; each other type keeps its
        // own position, so a grade and a term can be selected together.
        adapter.setOnItemClickListener((holder, position, bean) -> {
            switch (bean.getType()) {
                case SelectGradeAdapter.TYPE_GRADE:
                    adapter.setSelectedGradePosition(position);
                    break;
                case SelectGradeAdapter.TYPE_TERM:
                    adapter.setSelectedTermPosition(position);
                    break;
                case SelectGradeAdapter.TYPE_EDITION:
                    adapter.setSelectedEditionPosition(position);
                    break;
            }
        });

        // Must come after the adapter assignment above, because it fills that adapter.
        initDefaultList();

        // Reads the three selected values from the adapter at click time, reports them, then
        // closes, which also removes the dim.
        confirmBtn.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(adapter.getSelectedGradeValue(), adapter.getSelectedTermValue(), adapter.getSelectedEditionValue());
            dismiss();
        });
        resetBtn.setOnClickListener(v -> adapter.resetSelectedPosition());
        // Tapping the container view closes the popup through the overridden dismiss.
        container.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    /**
     * Fixed data: a heading row, nine grade rows, a second heading, then four term rows; each row
     * carries a display label and a value code, and headings carry an empty code.
     */
    private void initDefaultList() {
        ArrayList<GradeBean> list = new ArrayList<>();
        list.add(new GradeBean("年级", SelectGradeAdapter.TYPE_TITLE, ""));
        list.add(new GradeBean("一年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_ONE"));
        list.add(new GradeBean("二年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_TWO"));
        list.add(new GradeBean("三年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_THREE"));
        list.add(new GradeBean("四年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_FOUR"));
        list.add(new GradeBean("五年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_FIVE"));
        list.add(new GradeBean("六年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_SIX"));
        list.add(new GradeBean("七年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_SEVEN"));
        list.add(new GradeBean("八年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_EIGHT"));
        list.add(new GradeBean("九年级", SelectGradeAdapter.TYPE_GRADE, "GRADE_NINE"));
        list.add(new GradeBean("学期", SelectGradeAdapter.TYPE_TITLE, ""));
        list.add(new GradeBean("上册(秋季)", SelectGradeAdapter.TYPE_TERM, "UP_AUTUMN"));
        list.add(new GradeBean("寒假", SelectGradeAdapter.TYPE_TERM, "WINTER"));
        list.add(new GradeBean("下册(春季)", SelectGradeAdapter.TYPE_TERM, "DOWN_SPRING"));
        list.add(new GradeBean("暑假", SelectGradeAdapter.TYPE_TERM, "SUMMER"));
        adapter.setNewData(list);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From Android N the popup fills the space from the anchor's bottom edge to the screen
        // bottom. For example, a 1920 px screen and an anchor whose visible rect ends at 300 px
        // give a height of 1620 px, and that height is kept for later showings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int phoneH = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(phoneH - rect.bottom);
        }
        // Dims the host window on each showing; dismiss clears it.
        maskOn(getContentView().getContext());
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Each close that goes through this method, including confirm and container taps, also
        // undoes the dim.
        super.dismiss();
        maskOff(getContentView().getContext());
    }

    /**
     * Called on confirm with the selected grade, term and edition values.
     */
    public interface OnConfirmListener {
        void onConfirm(String grade, String term, String edition);
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Lowers the whole host window to 30% opacity; a context that is not an Activity gets no dim.
     */
    private void maskOn(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.3f;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Puts back the full opacity that maskOn lowered; it has no effect for a context that is not
     * an Activity.
     */
    private void maskOff(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        }
    }
}
