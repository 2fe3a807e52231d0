/*
 * A Button that swaps its whole background between three drawables for the enabled, pressed and
 * disabled looks. The pressed and disabled drawables come from custom XML attributes, and the
 * enabled one is the background the view already had. Touch handling, setEnabled and initButton
 * all go through updateButtonBg, which remembers the last applied State so that a drawable is set
 * only when the look changes. Clicks are raised here from the release event rather than by the
 * superclass.
 */
package com.galmetra.android.mc.comp.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.galmetra.android.mc.R;
import com.galmetra.android.mc.comp.util.CompUtils;

public class TbcButton extends Button {

	private enum State {
		ENABLE, PRESSED, DISNABLEED
	}

	/**
	 * Starts at ENABLE, so a first ENABLE request does nothing and the existing background stays.
	 */
	private State currentState = State.ENABLE;

	private Drawable pressedBackground;

	private Drawable disnableBackground;

	private Drawable enableBackground;

	private AttributeSet attrs;

	public TbcButton(Context context) {

		super(context);
	}

	public TbcButton(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.attrs = attrs;
		initButton(context);
	}

	public TbcButton(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	/**
	 * 按钮初始化
	 * 
	 * @param context
	 */
	public void initButton(Context context) {

		// Read before anything else changes it, so the background inflated from XML becomes the
		// enabled look.
		enableBackground = this.getBackground();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TbcButton);
		pressedBackground = typedArray
				.getDrawable(R.styleable.TbcButton_button_pressedBackground);
		disnableBackground = typedArray
				.getDrawable(R.styleable.TbcButton_button_disnabledBackground);
		typedArray.recycle();

		if (!this.isEnabled())
			updateButtonBg(State.DISNABLEED);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A disabled button still consumes every event, but it shows the disabled look and never
		// clicks.
		if (!this.isEnabled()) {
			updateButtonBg(State.DISNABLEED);
			return true;
		}

		// super.onTouchEvent is not called, so the platform's own pressed state and click handling
		// do not run. Returning true keeps the later MOVE and UP events coming after DOWN.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			updateButtonBg(State.PRESSED);
			break;
		case MotionEvent.ACTION_UP:
			updateButtonBg(State.ENABLE);
			// performClick runs only when CompUtils.isClick accepts this release for this view.
			if (CompUtils.isClick(event, this)) {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			updateButtonBg(State.ENABLE);
			break;
		default:
			break;
		}
		return true;
	}

	private void updateButtonBg(State currentState) {

		// The state is stored even when its drawable is null. For example, with no pressed
		// drawable a DOWN records PRESSED but keeps the old background, and the next UP re-sets
		// enableBackground.
		if (this.currentState != currentState) {

			if (currentState == State.PRESSED && pressedBackground != null) {
				setBackgroundDrawable(pressedBackground);

			} else if (currentState == State.DISNABLEED
					&& disnableBackground != null) {
				setBackgroundDrawable(disnableBackground);

			} else if (currentState == State.ENABLE && enableBackground != null) {
				setBackgroundDrawable(enableBackground);
			}
			this.currentState = currentState;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);

		if (this.isEnabled())
			updateButtonBg(State.ENABLE);
		else
			updateButtonBg(State.DISNABLEED);
	}

	public void setPressedBackground(Drawable pressedBackground) {

		// Only stored: if the button already shows this state, the new drawable appears after the
		// next state change, because updateButtonBg skips repeats.
		this.pressedBackground = pressedBackground;
	}

	public void setDisnableBackground(Drawable disnableBackground) {

		this.disnableBackground = disnableBackground;
	}

}
