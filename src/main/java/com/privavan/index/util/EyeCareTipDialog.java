/*
 * Non-cancelable eye-care prompt with two choices. "Later" dismisses and notifies an optional
 * OnTipListener; the other button dismisses and exits the app through ApplicationUtil.
 */
package com.privavan.index.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.privavan.app.util.ApplicationUtil;

public class EyeCareTipDialog extends BaseDialog {
    /**
     * Null until setListener is called; the later button skips the callback while it is null.
     */
    private EyeCareTipDialog.OnTipListener listener;
    public EyeCareTipDialog(@NonNull Activity context) {
        super(context);
        init(context);
        setCanceledOnTouchOutside(false);
    }

    private void init(Activity context) {
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_eye_care, null, false);
        rootView.findViewById(R.id.eye_care_later).setOnClickListener((View v) -> {
            dismiss();
            if (listener != null) {
                listener.onTipClose();
            }
        });
        // Although this button shares the exit_reenter id, it exits the whole app rather than
        // logging out.
        rootView.findViewById(R.id.exit_reenter).setOnClickListener((View v) -> {
            dismiss();
            ApplicationUtil.exitApp(context);
        });
        setContentView(rootView);
    }

    public void setListener(EyeCareTipDialog.OnTipListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the user choosing to postpone the tip.
     */
    public interface OnTipListener{
        void onTipClose();
    }
}
