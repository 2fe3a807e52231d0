/*
 * Builds a non-cancelable notice whose message is chosen by a type code, with a single button that
 * dismisses the dialog and logs the app out.
 */
package com.privavan.index.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.privavan.app.util.ApplicationUtil;

public class AbnormalExitDialog extends BaseDialog {
    private String type;

    public AbnormalExitDialog(@NonNull Context context, String type) {
        super(context);
        // type must be set before init, because init reads it to pick the message.
        this.type = type;
        init(context);
        setCanceledOnTouchOutside(false);
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_abnormal_exit, null, false);
        TextView content = rootView.findViewById(R.id.exit_content);
        // TextUtils.equals is null-safe, so a null or any other code falls through to
        // token_expire; only "420" shows token_other_login.
        if (TextUtils.equals(type, "420")) {
            content.setText(R.string.token_other_login);
        } else {
            content.setText(R.string.token_expire);
        }
        // Dismisses first, then logs out with the constructor's context.
        rootView.findViewById(R.id.exit_reenter).setOnClickListener((View v) -> {
            dismiss();
            ApplicationUtil.logoutApp(context);
        });

        setContentView(rootView);
    }
}
