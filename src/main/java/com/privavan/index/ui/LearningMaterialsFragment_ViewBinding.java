package com.privavan.index.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privavan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds LearningMaterialsFragment's header views, indicator and pager; search, grade label, arrow
 * and my-materials share one click handler.
 */
public class LearningMaterialsFragment_ViewBinding implements Unbinder {
  private LearningMaterialsFragment target;

  private View viewSearch;

  private View viewGradeText;

  private View viewGradeArrow;

  private View viewMyMaterial;

  public LearningMaterialsFragment_ViewBinding(final LearningMaterialsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.lm_grade_text, "field 'lmGradeText' and method 'onViewClick'");
    target.lmGradeText = Utils.castView(view, R.id.lm_grade_text, "field 'lmGradeText'", TextView.class);
    viewGradeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_grade_arrow, "field 'arrow' and method 'onViewClick'");
    target.arrow = Utils.castView(view, R.id.lm_grade_arrow, "field 'arrow'", ImageView.class);
    viewGradeArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lm_search_layout, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lm_my_material, "method 'onViewClick'");
    viewMyMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningMaterialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.header = null;
    target.container = null;
    target.lmGradeText = null;
    target.arrow = null;
    target.magicIndicator = null;
    target.viewPager = null;

    viewGradeText.setOnClickListener(null);
    viewGradeText = null;
    viewGradeArrow.setOnClickListener(null);
    viewGradeArrow = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMyMaterial.setOnClickListener(null);
    viewMyMaterial = null;
  }
}
