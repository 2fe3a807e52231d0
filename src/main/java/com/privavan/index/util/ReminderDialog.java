/*
 * First-use consent dialog. It shows a paragraph with two clickable agreement titles that open the
 * service and privacy pages, a button that dismisses and notifies an optional OnTipListener, and a
 * button that dismisses and exits the app. setListener returns the dialog so the call can be
 * chained after construction.
 */
package com.privavan.index.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.privavan.app.util.ApplicationUtil;
import com.privavan.app.util.spanutil.RxTextTool;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

public class ReminderDialog extends BaseDialog {
    private OnTipListener listener;

    public ReminderDialog(@NonNull Activity context) {
        super(context);
        init(context);
        setCanceledOnTouchOutside(false);
    }

    private void init(Activity context) {
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null, false);
        // Agree path: dismiss, then notify the listener if one was set.
        rootView.findViewById(R.id.eye_care_later).setOnClickListener((View v) -> {
            dismiss();
            if (listener != null) {
                listener.onTipClose();
            }
        });
        // Decline path: dismiss and exit the app.
        rootView.findViewById(R.id.exit_reenter).setOnClickListener((View v) -> {
            dismiss();
            ApplicationUtil.exitApp(context);
        });
        TextView text = rootView.findViewById(R.id.reminder);
        // Builds the paragraph as one span sequence. The theme colour and a click span follow each
        // bracketed title's append, so those two segments carry the links.
        RxTextTool.getBuilder()
                .append("欢迎使用示例学堂，我们会充分保护您的个人信息安全，请在使用前认真阅读示例学堂")
                .append("《用户协议》").setForegroundColor(context.getResources().getColor(R.color.themeColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Starts the web view with the dialog's own getContext() rather than the
                        // activity.
                        MainWebViewActivity.start(getContext(), LinkUtil.getModuleLink(LinkConstant.SERVICE));
                    }
                })
                .append("和").append("《隐私政策》").setForegroundColor(context.getResources().getColor(R.color.themeColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MainWebViewActivity.start(getContext(), LinkUtil.getModuleLink(LinkConstant.PRIVACY));
                    }
                })
                .append("，点击“同意并进入”表示您接收该协议。")
                .into(text);

        setContentView(rootView);
    }

    /**
     * Returns this, so new ReminderDialog(activity).setListener(l).show() works in one expression.
     */
    public ReminderDialog setListener(OnTipListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnTipListener {
        void onTipClose();
    }
}
