/*
 * Binds each UserWork row in a list. A row shows the paper's name and end time, the class size and
 * done count, a box image, a bobbing hand hint and two action buttons. bindData first looks up the
 * row's views into the shared fields and then calls initButton, which reads those fields, so that
 * order must stay. Button and box clicks hand the UserWork to the ItemClickListener, and button
 * clicks also pass a link built with LinkUtil. The handlers call the listener directly, so
 * setItemClickListener has to run before the user can tap a row.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.app.util.ResourcesUtils;
import com.privavan.index.domain.UserWork;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;
import com.galmetra.android.mc.character.StringUtils;

public class DaillyWorkAdapter extends BaseAdapter<UserWork> {

    /**
     * These view fields hold the views of whichever row was bound last. Each bindData call
     * overwrites them, so they are only meaningful during that call and the initButton call it
     * makes.
     */
    TextView mWorkName;
    TextView mWorkTime;
    TextView mTextPeople;
    TextView mTextFinishPeople;
    ImageView mWorkBox;
    Button mWorkRestartButton;
    Button mWorkStartButton;
    ImageView mWorkHand;
    protected ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onItemClick receives the work and the link the tapped button should open. onBoxClick
     * receives the tapped box image and its work.
     */
    public interface ItemClickListener {
        void onItemClick( UserWork userWork,String url);
        void onBoxClick( ImageView view, UserWork userWork);
    }


    public DaillyWorkAdapter(Context context, int... layoutIndexes) {
        super(context, layoutIndexes);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final UserWork userWork) {

        mWorkName = holder.getView(R.id.work_name);
        mWorkTime = holder.getView(R.id.work_time_text);
        mTextPeople = holder.getView(R.id.text_people);
        mTextFinishPeople = holder.getView(R.id.text_people_finish);
        mWorkBox = holder.getView(R.id.work_box);
        mWorkRestartButton = holder.getView(R.id.daily_work_restart);
        mWorkStartButton = holder.getView(R.id.daily_work_start);
        mWorkHand = holder.getView(R.id.work_hand);
        // The hand is hidden first because row views are recycled. A row that showed the hint
        // before stays hidden unless this work also meets the condition below.
        mWorkHand.setVisibility(View.GONE);
        // A non-blank box id selects the closed box image. A blank or null id selects the open
        // one.
        if (StringUtils.isNotBlank(userWork.getBoxId())) {
            mWorkBox.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.close_box));
        } else {
            mWorkBox.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.open_box));

        } if (StringUtils.isBlank(userWork.getBoxId()) && userWork.getClassDoneNum() != null && userWork.getClassStuNum() != null && userWork.getClassDoneNum() >= userWork.getClassStuNum()) {
            // The hint runs only when the box id is blank, both counts are non-null and the done
            // count has reached the class size. For example, 30 of 30 done qualifies, 29 of 30
            // does not, and a null count skips it. The animation slides the hand vertically from
            // one of its own heights below up to its place, with no horizontal movement.
            Animation operatingAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,
                    Animation.RELATIVE_TO_PARENT,0.0f,
                    Animation.RELATIVE_TO_SELF,1.0f,
                    Animation.RELATIVE_TO_SELF,0.0f);
            // It takes one second each way, repeats without end and reverses direction, so the
            // hand moves up and down continuously.
            operatingAnim.setDuration(1000);
            operatingAnim.setRepeatCount(Animation.INFINITE);
            operatingAnim.setRepeatMode(Animation.REVERSE);
            mWorkHand.setVisibility(View.VISIBLE);
            mWorkHand.startAnimation(operatingAnim);
        }

        mWorkName.setText(userWork.getPaper().getName());
        mWorkTime.setText(userWork.getPaper().getEndTime());
        // A null class size or done count is displayed as 0.
        mTextPeople.setText(String.valueOf((userWork.getClassStuNum() == null) ? 0 : userWork.getClassStuNum()));
        mTextFinishPeople.setText(String.valueOf((userWork.getClassDoneNum() != null) ? userWork.getClassDoneNum() : 0));
        initButton(userWork);
    }

    private void initButton(final UserWork userWork) {
        // A null status is handled the same as status 0.
        final int status = (userWork.getStatus() == null) ? 0 : userWork.getStatus();
        // The restart button uses this answer link whatever the status is.
        final String answerQWork = LinkUtil.getDetailLink(LinkConstant.ANSWER_WORK, userWork.getPaper().getId());
        // Statuses other than 0, 1 and 2 skip every case below. They keep this report link and
        // leave the buttons' text and visibility as a recycled row last set them.
        String detailUrl = LinkUtil.getDetailLink(LinkConstant.GRADE_REPORT, userWork.getPaper().getCurrentResultId());
        // Statuses 0 and 1 hide restart and point the start button at the answer link. Status 2
        // shows restart and points the start button at the grade report for the paper's current
        // result id.
        switch (status) {
            case 1:
            case 0:
                mWorkRestartButton.setVisibility(View.GONE);
                mWorkStartButton.setText(ResourcesUtils.getString(R.string.start_work));
                detailUrl = LinkUtil.getDetailLink(LinkConstant.ANSWER_WORK, userWork.getPaper().getId());
                break;
            case 2:
                mWorkRestartButton.setVisibility(View.VISIBLE);
                mWorkStartButton.setText(ResourcesUtils.getString(R.string.work_detail));
                detailUrl = LinkUtil.getDetailLink(LinkConstant.GRADE_REPORT, userWork.getPaper().getCurrentResultId());
                break;
        }
        mWorkRestartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(userWork, answerQWork);
            }
        });
        // The anonymous listener below can only capture an effectively final variable, and
        // detailUrl is reassigned above.
        final String finalDetailUrl = detailUrl;
        mWorkStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(userWork, finalDetailUrl);
            }
        });
        // The cast to ImageView holds because this listener is only attached to mWorkBox.
        mWorkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBoxClick((ImageView) v, userWork);
            }
        });
    }

}
