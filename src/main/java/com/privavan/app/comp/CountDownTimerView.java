/*
 * A compound view that shows a countdown in a TextView, with an optional icon, styled from XML
 * attributes. initView inflates the layout, finds the child views and reads the attributes into
 * fields, then onFinishInflate applies those fields. start replaces any running
 * CountDownTimer and writes each tick's remaining time, formatted by TimeUtil, into the text. It
 * records that time in mCurrentTime so resume can restart from where stop left off. The finish
 * listener is called when the count ends.
 */
package com.privavan.app.comp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.util.TimeUtil;

public class CountDownTimerView extends RelativeLayout {

    /**
     * Default tick interval of one second.
     */
    public static final long INTERVAL_MILLIS = 1 * 1000L;

    private TextView mTimeText;
    private View mIconImage;
    private CountDownTimer mCountDownTimer;
    private OnFinishListener mOnFinishListener;
    private boolean showIcon = false;
    // 记录当前时间数
    private long mCurrentTime;

    /**
     * Initial text applied in onFinishInflate and replaced by setText.
     */
    private String mTextContent;
    // 样式
    private int mTextSize = getResources().getDimensionPixelSize(R.dimen.mc_sp_13);
    /**
     * Opaque white, used unless the XML sets a colour.
     */
    private int mTextColor = Color.WHITE;
    /**
     * True from start until stop, and onTick sets it again on every tick.
     */
    private boolean isRunning;

    public CountDownTimerView(Context context) {
        super(context);
        initView(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.count_down_time_view, this, true);
        mTimeText = findViewById(R.id.count_down_timer_text);
        mIconImage = findViewById(R.id.count_down_timer_icon);
        // Each field keeps its default when its attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView);
        if (ta.hasValue(R.styleable.CountDownTimerView_countDownShowIcon)) {
            showIcon = ta.getBoolean(R.styleable.CountDownTimerView_countDownShowIcon, showIcon);
        }
        if (ta.hasValue(R.styleable.CountDownTimerView_countDownTextColor)) {
            mTextColor = ta.getColor(R.styleable.CountDownTimerView_countDownTextColor, mTextColor);
        }
        if (ta.hasValue(R.styleable.CountDownTimerView_countDownTextSize)) {
            mTextSize = ta.getDimensionPixelSize(R.styleable.CountDownTimerView_countDownTextSize, mTextSize);
        }
        if (ta.hasValue(R.styleable.CountDownTimerView_countDownText)) {
            mTextContent = ta.getString(R.styleable.CountDownTimerView_countDownText);
        }
        // The values already live in the fields, so the array is recycled right after reading.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mIconImage.setVisibility(showIcon ? VISIBLE : GONE);
        // 设置文字样式
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTimeText.setTextColor(mTextColor);
        mTimeText.setText(mTextContent);
    }

    public void start(long millis) {
        start(millis, INTERVAL_MILLIS);
    }

    public void start(long millis, long interval) {
        start(millis, interval, null);
    }

    public void start(long millis, long interval, String format) {
        // A null or empty format falls back to three zero-padded two-digit fields separated by
        // colons.
        String finalPattern = TextUtils.isEmpty(format) ? "%02d:%02d:%02d" : format;
        // Set before stop() so resume has a value even before the first tick arrives.
        mCurrentTime = millis;
        // Cancels any earlier timer so only one countdown updates the text at a time.
        stop();
        isRunning = true;
        // With millis 10000 and interval 1000, onTick is called about once a second with the time
        // left, then onFinish is called.
        mCountDownTimer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(null != mTimeText) {
                    mTimeText.setText(TimeUtil.getCountTimeByLong(millisUntilFinished, finalPattern));
                    // Remaining millis are kept so resume restarts from this point.
                    mCurrentTime = millisUntilFinished;
                    isRunning = true;
                } else {
                    //如果没有显示控件直接取消
                    stop();
                }
            }

            @Override
            public void onFinish() {
                // Only notifies the listener, and the text keeps the last tick's value.
                if (null != mOnFinishListener) {
                    mOnFinishListener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and marks the view not
     * running, leaving mCurrentTime for resume.
     */
    public void stop() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            isRunning = false;
        }
    }

    /**
     * Restarts from the last recorded remaining time with the default one-second interval and
     * default pattern, not those passed to the earlier start; it does nothing while running or
     * when no time is left.
     */
    public void resume() {
        if (mCurrentTime > 0 && !isRunning) {
            start(mCurrentTime);
        }
    }

    /**
     * Stops the countdown first so a later tick cannot overwrite the new text.
     */
    public void setText(String text) {
        stop();
        mTimeText.setText(text);
        mTextContent = text;
    }

    public void setTextColor(int color) {
        mTimeText.setTextColor(color);
        mTextColor = color;
    }

    /**
     * Called from the timer's onFinish and may be null.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
