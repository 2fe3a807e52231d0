/*
 * Binds ranked User rows. The row's position picks the rank badge, then the avatar, real name,
 * school and total credit are filled in.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.comp.LinearGradientTextView;
import com.privavan.app.util.ImageLoader;
import com.privavan.login.domain.User;

public class RankListAdapter extends BaseAdapter<User> {

    public RankListAdapter(Context context, int... layoutIndexes) {
        super(context, layoutIndexes);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, User item) {
        LinearGradientTextView tvIndex = holder.getView(R.id.rank_item_index);
        ImageView imgAvatar = holder.getView(R.id.rank_item_avatar);
        TextView tvName = holder.getView(R.id.rank_item_name);
        TextView tvSchool = holder.getView(R.id.rank_item_school);
        TextView tvScore = holder.getView(R.id.rank_item_score);

        // Positions 0 to 2 show a medal drawable with empty text. From position 3 on, the 1-based
        // rank appears on a transparent background, so position 3 shows "4". Every branch sets
        // both text and background, so recycled rows never mix a medal with a number.
        switch (position) {
            case 0:
                tvIndex.setText("");
                tvIndex.setBackgroundResource(R.drawable.rank_icon_first);
                break;
            case 1:
                tvIndex.setText("");
                tvIndex.setBackgroundResource(R.drawable.rank_icon_second);
                break;
            case 2:
                tvIndex.setText("");
                tvIndex.setBackgroundResource(R.drawable.rank_icon_third);
                break;
            default:
                tvIndex.setText(String.valueOf(position + 1));
                tvIndex.setBackgroundResource(R.color.trans);
        }

        // The avatar is loaded rounded from the user's image URL, with the default avatar drawable
        // passed as the fallback resource.
        ImageLoader.setRoundImageView(imgAvatar, item.getHeadImgUrl(), R.drawable.app_icon_avatar_default);
        tvName.setText(item.getRealName());
        tvSchool.setText(item.getSchoolName());
        // String.valueOf turns the credit into text. This keeps setText from treating an int as a
        // string resource id.
        tvScore.setText(String.valueOf(item.getTotalCredit()));
    }
}
