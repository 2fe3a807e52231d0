/*
 * A CheckBox that draws its box as the left compound drawable and switches it among four images,
 * one for each mix of checked and enabled. The unchecked-enabled image is whatever left drawable
 * the XML gave, and the other three come from custom attributes that initCheckBox reads once.
 * setChecked and setEnabled both end in updateState, which picks the State from the current flags
 * and hands it to updateCheckBoxImg. updateCheckBoxImg is the only place where the image and
 * currentState change. Touch handling stays with the superclass, whose toggle goes through the
 * overridden setChecked.
 */
package com.galmetra.android.mc.comp.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.galmetra.android.mc.R;

/**
 * 四个状态图片的切换的复选框
 */
public class TbcCheckBox extends CheckBox {
	/**
	 * 未选中并且是disable的状态图片
	 */
	private static final String UNCHECKED_DISNABLED_IMG = "checkbox_uncheckedDisnableImg";
	/**
	 * 已经选中并且是enable的状态图片
	 */
	private static final String CHECKED_ENABLED_IMG = "checkBox_checkedEnabledImg";
	/**
	 * 已经选中并且是disable的状态图片
	 */
	private static final String CHECKED_DISNABLED_IMG = "checkbox_checkedDisabledImg";
	/**
	 * 复选框的四种状态
	 */
	private enum State {
		unchecked_enable,//未选中并可用的情况
		unchecked_disable,//未选中并不可用的情况
		checked_enable,//选中并可用的情况
		checked_disable//选中并不可用的情况
		};
	/**
	 * 记录当前状态属性（四种状态必选其一）
	 */
	private State currentState = State.unchecked_enable;

	/**
	 * Taken from the left compound drawable in initCheckBox, so it is the unchecked-enabled look
	 * only if the XML set a left drawable; otherwise it is null.
	 */
	private Drawable unCheckedEnabledImg;
	
	private Drawable unCheckedDisnabledImg;
	
	private Drawable checkedEnabledImg;
	
	private Drawable checkedDisnabledImg;
	
	private AttributeSet attrs;
	
	public TbcCheckBox(Context context) {
		super(context);
	}
	
	public TbcCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		initCheckBox(context);
	}
	
	public TbcCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 明确设置checkbox改变状态以后显示的图片
	 * @param context
	 */
	public void initCheckBox(Context context){
		/*
		 * getCompoundDrawables
		 * 返回一个由四个元素组成的Drawable数组
		 * 它们围绕TextView(左,上,右,下)，可能是空值。
		 */
		unCheckedEnabledImg = this.getCompoundDrawables()[0];
		//获取checkBox的attr属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TbcCheckBox);
		//从attrs属性中设置checkbox在状态为checked，可用状态下的显示图片
		checkedEnabledImg = typedArray.getDrawable(R.styleable.TbcCheckBox_checkBox_checkedEnabledImg);
		//从attrs属性中设置checkbox在状态为checked，不可用状态下的显示图片
		checkedDisnabledImg = typedArray.getDrawable(R.styleable.TbcCheckBox_checkbox_checkedDisabledImg);
		//从attrs属性中设置checkbox在状态为unchecked，不可用状态下的显示图片
		unCheckedDisnabledImg = typedArray.getDrawable(R.styleable.TbcCheckBox_checkbox_uncheckedDisnableImg);
		//回收
		typedArray.recycle();
		// Applies the image that matches the checked and enabled flags already set from XML.
		// Before this runs, all four image fields are null, so any earlier setChecked or
		// setEnabled leaves the box as it is.
		updateState();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		//父类触摸点击事件: the release toggles the box once (setChecked shows its image) and calls
		// the click listeners
		boolean handled = super.onTouchEvent(event);
		// Checked after the superclass has handled the event, so a disabled box reports the event
		// as not consumed.
		if (!this.isEnabled()) {
			return false;
		}
		return handled;
	}
	
	/**
	 * 图标判断并切换显示
	 */
	private void updateState(){
		
		// The four branches cover every pair of isChecked and isEnabled, so exactly one of them
		// runs.
		if(!this.isChecked()&&this.isEnabled()){
			updateCheckBoxImg(State.unchecked_enable, unCheckedEnabledImg);
		}else if(this.isChecked()&&this.isEnabled()){
			updateCheckBoxImg(State.checked_enable, checkedEnabledImg);
		}else if(!this.isChecked()&&!this.isEnabled()){
			updateCheckBoxImg(State.unchecked_disable, unCheckedDisnabledImg);
		}else if(this.isChecked()&&!this.isEnabled()){
			updateCheckBoxImg(State.checked_disable, checkedDisnabledImg);
		}
	}

	/**
	 * 更新显示选择框图片
	 * @param currentState
	 * @param img
	 */
	private void updateCheckBoxImg(State currentState, Drawable img){
		
		// Unlike TbcButton, currentState stays unchanged when img is null. For example, a box that
		// is checked and enabled with no checkedEnabledImg keeps both the old image and the old
		// State, so a later state that has an image still applies.
		if(this.currentState != currentState && img != null){
			/*
			 * 设置（左，上，右，下）Drawable当中选择图标的显示位置。
			 */
			this.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			this.currentState = currentState;
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		
		super.setEnabled(enabled);
		updateState();
	}
	
	@Override
	public void setChecked(boolean checked) {
		
		// Also reached from the superclass toggle on a tap, so each tap refreshes the image here.
		super.setChecked(checked);
		updateState();
	}

	/**
	 * getter setter
	 */
	public Drawable getUnCheckedEnabledImg() {
		return unCheckedEnabledImg;
	}

	/**
	 * Setters only store the drawable. It shows after the next change of state, since
	 * updateCheckBoxImg ignores a request for the state already shown.
	 */
	public void setUnCheckedEnabledImg(Drawable unCheckedEnabledImg) {
		this.unCheckedEnabledImg = unCheckedEnabledImg;
	}

	public Drawable getUnCheckedDisnabledImg() {
		return unCheckedDisnabledImg;
	}

	public void setUnCheckedDisnabledImg(Drawable unCheckedDisnabledImg) {
		this.unCheckedDisnabledImg = unCheckedDisnabledImg;
	}

	public Drawable getCheckedEnabledImg() {
		return checkedEnabledImg;
	}

	public void setCheckedEnabledImg(Drawable checkedEnabledImg) {
		this.checkedEnabledImg = checkedEnabledImg;
	}

	public Drawable getCheckedDisnabledImg() {
		return checkedDisnabledImg;
	}

	public void setCheckedDisnabledImg(Drawable checkedDisnabledImg) {
		this.checkedDisnabledImg = checkedDisnabledImg;
	}

	
}
