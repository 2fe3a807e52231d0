/*
 * Wires the profile screen's views into MeInfoActivity's fields and sends clicks from eight rows
 * and buttons to the single onViewClick handler, which must tell them apart by the clicked view's
 * id. The constructor does every lookup at once, and unbind undoes them and may run only once.
 * Each clickable view is also kept in a private field here so that unbind can still reach it to
 * detach its listener.
 */
package com.privavan.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

/**
 * Binds the profile rows; every row and the quit button go to onViewClick.
 */
public class MeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeInfoActivity target;

  private View viewMeInfoAvatarLayout;

  private View viewMeInfoNameLayout;

  private View viewMeInfoGenderLayout;

  private View viewMeInfoBirthLayout;

  private View viewMeInfoSchoolLayout;

  private View viewMeInfoSignatureLayout;

  private View viewMeInfoAccountManageLayout;

  private View viewMeInfoQuitBtn;

  /**
   * Looks views up in the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups fail.
   */
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws
   * IllegalStateException naming the field or method from the description string, so the layout
   * and the activity's fields must change together.
   */
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

    View view;
    // These views only receive data and get no listener.
    target.meInfoNameTv = Utils.findRequiredViewAsType(source, R.id.me_info_name_tv, "field 'meInfoNameTv'", TextView.class);
    target.meInfoGenderTv = Utils.findRequiredViewAsType(source, R.id.me_info_gender_tv, "field 'meInfoGenderTv'", TextView.class);
    target.meInfoBirthTv = Utils.findRequiredViewAsType(source, R.id.me_info_birth_tv, "field 'meInfoBirthTv'", TextView.class);
    target.meInfoSchoolTv = Utils.findRequiredViewAsType(source, R.id.me_info_school_tv, "field 'meInfoSchoolTv'", TextView.class);
    target.meInfoSignatureTv = Utils.findRequiredViewAsType(source, R.id.me_info_signature_tv, "field 'meInfoSignatureTv'", TextView.class);
    // container is bound as a bare View, so any widget type with this id is accepted.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.me_info_avatar, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_info_avatar_layout, "method 'onViewClick'");
    viewMeInfoAvatarLayout = view;
    // A click that arrives before the main thread has run the re-enable posted after the previous
    // click is dropped, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row layout itself, not a text view inside it, so onViewClick can
        // switch on its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_name_layout, "method 'onViewClick'");
    viewMeInfoNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_gender_layout, "method 'onViewClick'");
    viewMeInfoGenderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_birth_layout, "method 'onViewClick'");
    viewMeInfoBirthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_school_layout, "method 'onViewClick'");
    viewMeInfoSchoolLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_signature_layout, "method 'onViewClick'");
    viewMeInfoSignatureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info_account_manage_layout, "method 'onViewClick'");
    viewMeInfoAccountManageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The quit button shares the handler with the profile rows.
    view = Utils.findRequiredView(source, R.id.me_info_quit_btn, "method 'onViewClick'");
    viewMeInfoQuitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then removes each listener, since every listener holds a
   * reference to the activity.
   */
  @Override
  public void unbind() {
    MeInfoActivity target = this.target;
    // A second call finds target already null and throws rather than touching the cleared views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meInfoNameTv = null;
    target.meInfoGenderTv = null;
    target.meInfoBirthTv = null;
    target.meInfoSchoolTv = null;
    target.meInfoSignatureTv = null;
    target.container = null;
    target.avatar = null;

    // The private view fields let these views be reached here even though the activity holds no
    // field for them.
    viewMeInfoAvatarLayout.setOnClickListener(null);
    viewMeInfoAvatarLayout = null;
    viewMeInfoNameLayout.setOnClickListener(null);
    viewMeInfoNameLayout = null;
    viewMeInfoGenderLayout.setOnClickListener(null);
    viewMeInfoGenderLayout = null;
    viewMeInfoBirthLayout.setOnClickListener(null);
    viewMeInfoBirthLayout = null;
    viewMeInfoSchoolLayout.setOnClickListener(null);
    viewMeInfoSchoolLayout = null;
    viewMeInfoSignatureLayout.setOnClickListener(null);
    viewMeInfoSignatureLayout = null;
    viewMeInfoAccountManageLayout.setOnClickListener(null);
    viewMeInfoAccountManageLayout = null;
    viewMeInfoQuitBtn.setOnClickListener(null);
    viewMeInfoQuitBtn = null;
  }
}
