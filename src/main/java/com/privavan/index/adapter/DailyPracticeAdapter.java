/*
 * Binds BookChapter rows as a chapter name plus a three-star rating. Click handlers on the name
 * text and the star layout are attached only if an ItemClickListener is already set when the row
 * binds. Setting the listener later has no effect on rows until they are bound again. A tap
 * reports the position, the item at that position in mList, and true for the star layout or false
 * for the text.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.index.domain.BookChapter;

public class DailyPracticeAdapter extends BaseAdapter<BookChapter> {

    /**
     * These fields hold the views of the row bound last. initStar sets the star images through
     * them, so it must follow the lookups.
     */
    TextView textView;
    LinearLayout linearLayout;
    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    protected ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick( int position, BookChapter item, boolean isLayout);
    }

    public DailyPracticeAdapter(Context context, int... layoutIndexes) {
        super(context, layoutIndexes);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position, BookChapter item) {
        textView = holder.getView(R.id.daily_content);
        linearLayout = holder.getView(R.id.star_layout);
        starOne = holder.getView(R.id.star_one);
        starTwo= holder.getView(R.id.star_two);
        starThree = holder.getView(R.id.star_three);
        // A null chapter name is shown as empty text.
        String name = (item.getChapterName() == null) ? "" : item.getChapterName();
        textView.setText(name);
        // All three stars are set on every bind, so a recycled row never keeps the previous
        // chapter's rating.
        initStar(item.getStarCount());

        // With no listener at bind time, any click handlers left on a recycled row's views stay
        // attached.
        if (itemClickListener != null){
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from mList at tap time using the position captured at bind.
                    // If the list changes without a rebind, the tap reports whatever now sits at
                    // that index.
                    itemClickListener.onItemClick(position,mList.get(position), false);
                }
            });
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the star-layout handler returns early for a negative position. The text
                    // handler has no such check.
                    if (position < 0){
                        return;
                    }
                    itemClickListener.onItemClick(position,mList.get(position),true);
                }
            });
        }

    }

    /**
     * Lights the first star-count stars and dims the rest. For example, 2 lights stars one and two
     * and dims three. Any value outside 0 to 3, negative or larger, shows all three dim.
     */
    private void initStar(int star){
        switch (star){
            case 0:starOne.setImageResource(R.drawable.star_black);
                starTwo.setImageResource(R.drawable.star_black);
                starThree.setImageResource(R.drawable.star_black);
                break;
            case 1:starOne.setImageResource(R.drawable.star_light);
                starTwo.setImageResource(R.drawable.star_black);
                starThree.setImageResource(R.drawable.star_black);
                break;
            case 2:starOne.setImageResource(R.drawable.star_light);
                starTwo.setImageResource(R.drawable.star_light);
                starThree.setImageResource(R.drawable.star_black);
                break;
            case 3:starOne.setImageResource(R.drawable.star_light);
                starTwo.setImageResource(R.drawable.star_light);
                starThree.setImageResource(R.drawable.star_light);
                break;
            default:
                starOne.setImageResource(R.drawable.star_black);
                starTwo.setImageResource(R.drawable.star_black);
                starThree.setImageResource(R.drawable.star_black);
                break;
        }
    }
}
