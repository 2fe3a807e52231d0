/*
 * Assigns the fragment's three bound views from the root view by id and clears them again on
 * unbind.
 */
package com.privavan.lm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privavan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MicroCourseFragment_ViewBinding implements Unbinder {
    private MicroCourseFragment target;

    public MicroCourseFragment_ViewBinding(MicroCourseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ml_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ml_recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        MicroCourseFragment target = this.target;
        // A second unbind throws because the target is already null; nulling it on the next line
        // is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
