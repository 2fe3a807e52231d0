/*
 * ButterKnife binding for MeSettingActivity. The constructor looks up each annotated view by id
 * under the given root and stores it in the activity's field. It attaches a debouncing click
 * listener that forwards taps on the four rows to onViewClicked. The clickable views are also kept
 * here, so unbind can detach their listeners after nulling the activity's fields. A required view
 * that is absent or of the wrong type makes construction fail.
 */
package com.privavan.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;
import com.suke.widget.SwitchButton;

public class MeSettingActivity_ViewBinding implements Unbinder {
  private MeSettingActivity target;

  /**
   * Held only so unbind can remove the click listener; the other three view fields below serve the
   * same purpose.
   */
  private View clearCacheView;

  private View checkVersionView;

  private View termsView;

  private View markView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public MeSettingActivity_ViewBinding(MeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mMeCache = Utils.findRequiredViewAsType(source, R.id.me_cache, "field 'mMeCache'", TextView.class);
    // Lookup and cast are split for the clickable rows because the same View is needed both as the
    // typed field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.me_clear_cache, "field 'mMeClearCache' and method 'onViewClicked'");
    target.mMeClearCache = Utils.castView(view, R.id.me_clear_cache, "field 'mMeClearCache'", LinearLayout.class);
    clearCacheView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeUpdate = Utils.findRequiredViewAsType(source, R.id.me_update, "field 'mMeUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_check_version, "field 'mMeCheckVersion' and method 'onViewClicked'");
    target.mMeCheckVersion = Utils.castView(view, R.id.me_check_version, "field 'mMeCheckVersion'", LinearLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_terms, "field 'mMeTerms' and method 'onViewClicked'");
    target.mMeTerms = Utils.castView(view, R.id.me_terms, "field 'mMeTerms'", LinearLayout.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mark, "field 'mMeMark' and method 'onViewClicked'");
    target.mMeMark = Utils.castView(view, R.id.me_mark, "field 'mMeMark'", LinearLayout.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    MeSettingActivity target = this.target;
    // A second unbind fails loudly rather than acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later call hits the check above.
    this.target = null;

    target.mMeCache = null;
    target.mMeClearCache = null;
    target.mMeUpdate = null;
    target.mMeCheckVersion = null;
    target.mMeTerms = null;
    target.mMeMark = null;
    target.switchButton = null;

    // Listeners are removed as well as references, so views still held elsewhere no longer call
    // back into the finished activity.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    markView.setOnClickListener(null);
    markView = null;
  }
}
