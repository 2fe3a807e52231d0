package com.privavan.app.comp;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose text is painted with a top-to-bottom gradient from its text colour to a darker
 * shade of it.
 */
public class LinearGradientTextView extends AppCompatTextView {

    public LinearGradientTextView(Context context) {
        super(context);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int color = getCurrentTextColor();
        int dark = 0xFF000000 | ((color & 0xFEFEFE) >> 1);
        getPaint().setShader(new LinearGradient(0, 0, 0, h, color, dark, Shader.TileMode.CLAMP));
    }
}
