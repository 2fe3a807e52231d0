/*
 * Rotates a view in a three-leg swing, from the middle angle to the left, across to the right and
 * back to the middle. initialize must run before any frame, because it turns the pivot type and
 * value pairs into pixel coordinates once the view and parent sizes are known. applyTransformation
 * then maps each interpolated time fraction to an angle along the leg that fraction falls in.
 */
package com.privavan.index.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Swings a view about a pivot: from the middle angle out to the left angle, over to the right
 * angle and back to the middle, once per duration.
 */
public class SwingAnimation extends Animation {

    private final float mMiddle;
    private final float mLeft;
    private final float mRight;
    /**
     * Each pivot type and value pair is read by Animation.resolveSize, so the type is one of
     * Animation's ABSOLUTE or RELATIVE_TO_* constants.
     */
    private final int mPivotXType;
    private final float mPivotXValue;
    private final int mPivotYType;
    private final float mPivotYValue;
    /**
     * The pivot in pixels is written only by initialize and stays 0 until then.
     */
    private float mPivotX;
    private float mPivotY;

    public SwingAnimation(float middle, float left, float right, int pivotXType, float pivotXValue,
                          int pivotYType, float pivotYValue) {
        mMiddle = middle;
        mLeft = left;
        mRight = right;
        mPivotXType = pivotXType;
        mPivotXValue = pivotXValue;
        mPivotYType = pivotYType;
        mPivotYValue = pivotYValue;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mPivotX = resolveSize(mPivotXType, mPivotXValue, width, parentWidth);
        mPivotY = resolveSize(mPivotYType, mPivotYValue, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        float degrees;
        // The outer quarters are scaled by 4 and the middle half by 2, so each leg covers its
        // whole angle range and the legs meet at 0.25 and 0.75; e.g. with middle 0, left -20 and
        // right 20, t=0.125 gives -10, t=0.5 gives 0 and t=0.875 gives 10.
        if (t < 0.25f) {
            degrees = mMiddle + (mLeft - mMiddle) * t * 4;
        } else if (t < 0.75f) {
            degrees = mLeft + (mRight - mLeft) * (t - 0.25f) * 2;
        } else {
            degrees = mRight + (mMiddle - mRight) * (t - 0.75f) * 4;
        }
        // setRotate replaces the matrix instead of concatenating, so each frame sets an absolute
        // angle rather than adding to the previous one.
        transformation.getMatrix().setRotate(degrees, mPivotX, mPivotY);
    }
}
