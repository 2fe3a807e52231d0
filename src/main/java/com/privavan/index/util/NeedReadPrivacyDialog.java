/*
 * Reuses the eye-care layout to announce an updated privacy agreement, overwriting the content
 * text and both button labels in code. The first button opens the privacy page; the second only
 * dismisses.
 */
package com.privavan.index.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

public class NeedReadPrivacyDialog extends BaseDialog {

    private OnTipListener listener;
    public NeedReadPrivacyDialog(@NonNull Activity context) {
        super(context);
        init(context);
        setCanceledOnTouchOutside(false);
    }

    private void init(Activity context) {
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_eye_care, null, false);
        TextView contentView = rootView.findViewById(R.id.exit_content);
        // eye_care_later becomes the confirm action and exit_reenter becomes cancel, so the ids do
        // not match their roles here.
        Button sureBtn = rootView.findViewById(R.id.eye_care_later);
        Button cancelBtn = rootView.findViewById(R.id.exit_reenter);
        contentView.setText("《隐私协议》的内容已更新，请知悉。");
        sureBtn.setText("前去查看");
        cancelBtn.setText("取消");
        sureBtn.setOnClickListener((View v) -> {
            dismiss();
            // Dismisses before starting the web activity with the privacy link.
            MainWebViewActivity.start(context, LinkUtil.getModuleLink(LinkConstant.PRIVACY));
        });
        cancelBtn.setOnClickListener((View v) -> {
            dismiss();
        });
        setContentView(rootView);
    }

    public void setListener(OnTipListener listener) {
        this.listener = listener;
    }

    public interface OnTipListener{
        void onTipClose();
    }
}
