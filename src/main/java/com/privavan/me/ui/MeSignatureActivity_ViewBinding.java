/*
 * ButterKnife binding for MeSignatureActivity: it finds the icon and the edit field by id, wires
 * the save button to onViewClick through a debouncing listener, and undoes both in unbind.
 */
package com.privavan.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

public class MeSignatureActivity_ViewBinding implements Unbinder {
  private MeSignatureActivity target;

  /**
   * The save button has no activity field; this reference exists only so unbind can clear its
   * listener.
   */
  private View saveView;

  public MeSignatureActivity_ViewBinding(MeSignatureActivity target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MeSignatureActivity_ViewBinding(final MeSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.me_signature_icon, "field 'icon'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.me_signature_tv, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.me_signature_save, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeSignatureActivity target = this.target;
    // Calling unbind twice throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.editText = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
