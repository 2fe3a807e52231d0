/*
 * Binds MeModule rows by setting an icon image and a label, both taken from resource ids on the
 * item.
 */
package com.privavan.index.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseAdapter;
import com.privavan.app.base.BaseViewHolder;
import com.privavan.index.domain.MeModule;

public class MeModuleAdapter extends BaseAdapter<MeModule> {

    public MeModuleAdapter(Context context, int... layoutIndexes) {
        super(context, layoutIndexes);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, MeModule item) {
        ImageView icon = holder.getView(R.id.module_icon);
        // Both values are resource ids. setImageResource resolves the drawable, and setText with
        // an int loads the string resource rather than showing the number.
        icon.setImageResource(item.getIconRes());

        TextView text = holder.getView(R.id.module_text);
        text.setText(item.getNameRes());
    }
}
