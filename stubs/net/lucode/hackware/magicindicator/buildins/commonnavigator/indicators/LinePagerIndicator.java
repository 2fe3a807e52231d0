// Stand-in for the MagicIndicator library (not served): a rounded line centred under the selected title,
// sliding there with its start and end edges eased by the two interpolators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line of the width given by setLineWidth (otherwise as wide as the title). */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private View target;
    private float fromLeft;
    private float fromRight;
    private float fraction = 1;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Only the first colour is used here, while the library blends between the given colours as
     * the pages change.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(View titleView) {
        if (target != null && target != titleView) {
            fromLeft = line.left;
            fromRight = line.right;
            // The line slides by a fixed 200 ms animation once a page is selected, while the
            // library moves it from onPageScrolled so it follows the swipe.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            fraction = 0;
            animator.start();
        }
        target = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null) {
            return;
        }
        // Every mode but MODE_EXACTLY takes the whole title width here, while the library's
        // MODE_WRAP_CONTENT uses the text width.
        float width = mode == MODE_EXACTLY ? lineWidth : target.getWidth();
        float left = target.getLeft() + (target.getWidth() - width) / 2;
        float right = left + width;
        line.set(fromLeft + (left - fromLeft) * startInterpolator.getInterpolation(fraction),
                getHeight() - lineHeight,
                fromRight + (right - fromRight) * endInterpolator.getInterpolation(fraction),
                getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
