/*
 * Generic one-button tip dialog that reuses the abnormal-exit layout. Constructor arguments fill
 * the message, an optional title, optional button text and an optional alternative head image, and
 * the button only dismisses.
 */
package com.privavan.index.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.galmetra.android.mc.character.StringUtils;

public class CommonTipDialog extends BaseDialog {
    private String content;
    private String title;
    private String type;
    private String btnText;

    /**
     * Short form: type, title and btnText stay null, so it shows the default image, no title and
     * the confirm string.
     */
    public CommonTipDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
        init(context);
        setCanceledOnTouchOutside(false);
    }

    public CommonTipDialog(@NonNull Context context, String content, String type, String title, String btnText) {
        super(context);
        this.content = content;
        this.type = type;
        this.btnText = btnText;
        this.title = title;
        // All fields are assigned before init because init reads them.
        init(context);
        setCanceledOnTouchOutside(false);
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_abnormal_exit, null, false);
        // Any non-blank type swaps in the tip_think image; only its presence is checked, not its
        // value.
        if (StringUtils.isNotBlank(type)) {
            ImageView imageView = rootView.findViewById(R.id.exit_head);
            imageView.setImageResource(R.drawable.tip_think);
        }
        TextView content = rootView.findViewById(R.id.exit_content);
        TextView sure = rootView.findViewById(R.id.exit_reenter);
        TextView mTitle = rootView.findViewById(R.id.exit_title);
        // A blank title is set to GONE so it takes no space instead of leaving an empty gap.
        if (StringUtils.isNotBlank(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        content.setText(this.content);
        // Falls back to R.string.confirm when btnText is null or blank.
        if (StringUtils.isNotBlank(btnText)) {
            sure.setText(btnText);
        } else {
            sure.setText(R.string.confirm);
        }
        sure.setOnClickListener((View v) -> {
            dismiss();
        });

        setContentView(rootView);
    }
}
