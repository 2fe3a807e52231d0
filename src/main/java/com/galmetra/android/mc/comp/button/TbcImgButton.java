/*
 * An ImageView used as a button that shows one of three drawables for normal, pressed and
 * disabled, set with setImageDrawable rather than as the background. The drawables come from
 * custom attributes in the two-argument constructor, with the view's own image as the fallback for
 * normal. Unlike TbcButton it keeps no current state, so each setButtonBg call re-applies its
 * drawable. Touches and setEnabled drive the changes, and clicks are raised from the release
 * event.
 */
package com.galmetra.android.mc.comp.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.galmetra.android.mc.R;
import com.galmetra.android.mc.comp.util.CompUtils;

public class TbcImgButton extends ImageView {

	private enum State {
		ENABLE, PRESSED, DISNABLEED
	}

	private Drawable disabledBackground;
	private Drawable touchBackground;
	private Drawable normalBackground;

	public TbcImgButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TbcImgButton(Context context) {
		super(context);
	}

	public TbcImgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		initButton();
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TbcImgButton);
		normalBackground = typedArray
				.getDrawable(R.styleable.TbcImgButton_imgBtn_background);
		
		// When imgBtn_background is absent, the image set by the ImageView's own attributes, such
		// as src, becomes the normal look; that image may still be null.
		if(normalBackground == null){
			normalBackground = this.getDrawable();
		}
		touchBackground = typedArray
				.getDrawable(R.styleable.TbcImgButton_imgBtn_touchBg);
		disabledBackground = typedArray
				.getDrawable(R.styleable.TbcImgButton_imgBtn_disnabledBg);
		typedArray.recycle();
	}

	private void initButton() {
		if (this.isEnabled())
			setButtonBg(State.ENABLE);
		else
			setButtonBg(State.DISNABLEED);
	}
	/**
	 * A state whose drawable is null leaves the current image as it is. For example, with no touch
	 * drawable, pressing shows no change.
	 */
	private void setButtonBg(State currentState) {

		if (currentState == State.PRESSED && touchBackground != null) {
			this.setImageDrawable(touchBackground);
		} else if (currentState == State.DISNABLEED
				&& disabledBackground != null) {
			this.setImageDrawable(disabledBackground);
		} else if (currentState == State.ENABLE && normalBackground != null) {
			this.setImageDrawable(normalBackground);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);

		if (enabled)
			setButtonBg(State.ENABLE);
		else
			setButtonBg(State.DISNABLEED);
	}
	
	public void setNormalBackgroundResource(int id){
		this.normalBackground = getResources().getDrawable(id);
		// Re-applies the normal or disabled image at once, so the new drawable shows without
		// waiting for a touch.
		initButton();
	}
	
	public void setTouchBackgroundResource(int id){
		this.touchBackground = getResources().getDrawable(id);
		// initButton shows the normal or disabled image, not the touch one, so the new touch
		// drawable first appears on the next DOWN.
		initButton();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// While disabled, each event is consumed, the disabled image is shown and no click
		// happens.
		if (!this.isEnabled()) {
			setButtonBg(State.DISNABLEED);
			return true;
		}
		// Returning true for every action keeps MOVE and UP coming after DOWN. The superclass
		// touch handling is skipped, so the performClick below is the only click path.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setButtonBg(State.PRESSED);
			break;
		case MotionEvent.ACTION_UP:
			setButtonBg(State.ENABLE);
			if (CompUtils.isClick(event, this)) {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			setButtonBg(State.ENABLE);
			break;
		default:
			break;
		}
		return true;
	}

}
