/*
 * Binds Paper rows. Each row shows the name, a joined-people line and one button whose label,
 * background and reported status depend on whether the paper has a score. A button tap passes the
 * paper and that status, 0 for no score and 1 for scored, to the ItemClickListener. That listener
 * must be set before any tap.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.index.domain.Paper;

import java.util.List;

public class DailyOnlineAdapter extends BaseAdapter<Paper>{

    /**
     * These fields hold the views of the row bound last. initButton reads mTestButton, so it must
     * run after the lookups in bindData.
     */
    Button mTestButton;
    TextView mTestName;
    TextView mTestDetail;
    protected ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick( Paper paper, int status);
    }


    public DailyOnlineAdapter(List<Paper> list, Context context, int... layoutIndexes) {
        super(list, context, layoutIndexes);
    }

    public DailyOnlineAdapter(Context context, int... layoutIndexes) {
        super(context, layoutIndexes);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final Paper paper) {
        mTestButton = holder.getView(R.id.test_button);
        mTestName = holder.getView(R.id.test_name);
        mTestDetail = holder.getView(R.id.test_detail);
        mTestName.setText(paper.getName());
        // A null joined count is shown as 0. The number sits between two string resources, so a
        // count of 12 gives the has text, then "12", then the people_enter text.
        int count = (paper.getJoinedCount() == null) ? 0 : paper.getJoinedCount();
        mTestDetail.setText(ResourcesUtils.getString(R.string.has) + count + ResourcesUtils.getString(R.string.people_enter));
        initButton(paper);
    }

    private void initButton(final Paper paper) {
        // Only a null score gives status 0. Any non-null score, including zero, gives 1, so the
        // two cases below cover every possible value.
        final int status = (paper.getScore() == null) ? 0 : 1;
        switch (status){
            case 0:mTestButton.setText(ResourcesUtils.getString(R.string.inter));
                mTestButton.setBackground(ResourcesUtils.getDrawable(R.drawable.daily_work_restart_bottom));
                break;
            case 1:mTestButton.setText(ResourcesUtils.getString(R.string.test_report));
                mTestButton.setBackground(ResourcesUtils.getDrawable(R.drawable.daily_work_buttom));
                break;
        }
        mTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status computed above is captured, so the listener gets the value that
                // applied when the row was bound.
                itemClickListener.onItemClick(paper,status);
            }
        });
    }
}
