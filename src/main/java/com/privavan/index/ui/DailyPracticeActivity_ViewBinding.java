package com.privavan.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;
import com.privavan.index.widget.PracticeView;

public class DailyPracticeActivity_ViewBinding implements Unbinder {
  private DailyPracticeActivity target;

  private View practiceGenreLayoutView;

  @UiThread
  public DailyPracticeActivity_ViewBinding(DailyPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyPracticeActivity_ViewBinding(final DailyPracticeActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredView(source, R.id.practice_container, "field 'container'");
    target.practiceView = Utils.findRequiredViewAsType(source, R.id.practice_list_view, "field 'practiceView'", PracticeView.class);
    view = Utils.findRequiredView(source, R.id.practice_genre_layout, "method 'onViewClick'");
    practiceGenreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.practiceView = null;

    practiceGenreLayoutView.setOnClickListener(null);
    practiceGenreLayoutView = null;
  }
}
