/*
 * Binds each MaterialBean of the course list into a row: a cover image loaded by Glide, the name,
 * the buy count, a grade label looked up in a static code-to-label map, and a purchase button
 * whose text and background depend on price and bought state. Taps on the button go to an optional
 * listener, and only for items not yet bought.
 */
package com.privavan.lm.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.lm.domain.MaterialBean;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link com.privavan.lm.ui.MicroCourseFragment}的适配器
 */
public class MicroCourseAdapter extends BaseAdapter<MaterialBean> {
    /**
     * Static, so every adapter instance shares one map; putBookMap refills it with the same fixed
     * entries on each bind.
     */
    public static Map<String, String> bookMap = new HashMap<>();

    private OnPurchaseClickListener onPurchaseClickListener;

    public MicroCourseAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position, final MaterialBean item) {
        ImageView cover = holder.getView(R.id.ml_item_cover);
        TextView title = holder.getView(R.id.ml_item_title);
        TextView subscribe = holder.getView(R.id.ml_item_subscribe);
        TextView purchase = holder.getView(R.id.ml_item_purchase);
        TextView grade = holder.getView(R.id.ml_item_grade);
        // Repeating the puts on every bind overwrites identical keys, so after the first call the
        // map does not change.
        putBookMap();
        Glide.with(holder.getContext())
            .load(item.getCoverUrl())
            .error(R.drawable.lm_icon_lesson_default)
            .into(cover);

        title.setText(item.getName());
        subscribe
            .setText(ResourcesUtils.getString(R.string.lm_buy_count, item.getBuyCount()));
        // A null grade is looked up under the empty key; a grade code not in the map gives null,
        // which goes straight to setText.
        String gradeItem = bookMap.get(item.getGrade() == null ? "" : item.getGrade());
        grade.setText(gradeItem);
        String price = "0云币";
        // Null and zero amounts both keep the fixed zero-coin text; any other amount, e.g. 30, is
        // formatted through lm_coin_amount.
        if (item.getCoinAmount() != null && item.getCoinAmount() != 0) {
            price = ResourcesUtils.getString(R.string.lm_coin_amount, item.getCoinAmount());
        }
        if (item.isBought()) {
            price = "已购买";
            purchase.setBackgroundResource(R.drawable.daily_work_buttom);
        } else {
            purchase.setBackgroundResource(R.drawable.daily_work_restart_bottom);
        }

        purchase.setText(price);
        // Bought state is read when the tap happens, not at bind time, so once the item is marked
        // bought the tap is ignored even before the row is rebound.
        purchase.setOnClickListener(v -> {
            if (onPurchaseClickListener != null && !item.isBought()) {
                onPurchaseClickListener.onClick(item);
            }
        });
    }

    public void setOnPurchaseClickListener(OnPurchaseClickListener onPurchaseClickListener) {
        this.onPurchaseClickListener = onPurchaseClickListener;
    }

    public interface OnPurchaseClickListener {
        void onClick(MaterialBean itemData);
    }

    private void putBookMap() {
        bookMap.put("", "年级");
        bookMap.put("GRADE_ONE", "一年级");
        bookMap.put("GRADE_TWO", "二年级");
        bookMap.put("GRADE_THREE", "三年级");
        bookMap.put("GRADE_FOUR", "四年级");
        bookMap.put("GRADE_FIVE", "五年级");
        bookMap.put("GRADE_SIX", "六年级");
        bookMap.put("GRADE_SEVEN", "七年级");
        bookMap.put("GRADE_EIGHT", "八年级");
        bookMap.put("GRADE_NINE", "九年级");
        bookMap.put("UP_AUTUMN", "上册(秋季)");
        bookMap.put("WINTER", "寒假");
        bookMap.put("DOWN_SPRING", "下册(春季)");
        bookMap.put("SUMMER", "暑假");
    }
}
