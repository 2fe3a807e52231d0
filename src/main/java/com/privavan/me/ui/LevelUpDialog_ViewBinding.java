/*
 * Wires a LevelUpDialog to its inflated layout. The constructor looks up each required view by id
 * and stores it on the dialog's fields. It also gives the button a debounced listener that calls
 * onViewClicked. unbind clears those fields and the listener, and can succeed once per binding.
 */
package com.privavan.me.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

public class LevelUpDialog_ViewBinding implements Unbinder {
  private LevelUpDialog target;

  private View levelupButtonView;

  @UiThread
  public LevelUpDialog_ViewBinding(LevelUpDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mLevelupIcon = Utils.findRequiredViewAsType(source, R.id.levelup_icon, "field 'mLevelupIcon'", ImageView.class);
    target.mLevelupPoint = Utils.findRequiredViewAsType(source, R.id.levelup_point, "field 'mLevelupPoint'", TextView.class);
    target.mLevelupText = Utils.findRequiredViewAsType(source, R.id.levelup_text, "field 'mLevelupText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.levelup_button, "field 'mLevelupButton' and method 'onViewClicked'");
    target.mLevelupButton = Utils.castView(view, R.id.levelup_button, "field 'mLevelupButton'", Button.class);
    // The button view is kept here so that unbind can detach its listener later.
    levelupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.buddhaShiny = Utils.findRequiredViewAsType(source, R.id.buddha_shiny, "field 'buddhaShiny'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelupIcon = null;
    target.mLevelupPoint = null;
    target.mLevelupText = null;
    target.mLevelupButton = null;
    target.buddhaShiny = null;


    levelupButtonView.setOnClickListener(null);
    levelupButtonView = null;
  }
}
