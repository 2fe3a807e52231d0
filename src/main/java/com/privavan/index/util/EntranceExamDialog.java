/*
 * Dialog pinned to the top of the screen that slides in from the top. On confirm it opens the
 * entrance exam page in the in-app web view and then closes itself.
 */
package com.privavan.index.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

public class EntranceExamDialog extends BaseDialog {

    public EntranceExamDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_entrance_exam, null, false);
        // Starts the web page with the constructor's context, then dismisses.
        rootView.findViewById(R.id.dialog_entrance_exam_confirm).setOnClickListener((View v) -> {
            MainWebViewActivity.start(context, LinkUtil.getModuleLink(LinkConstant.ENTRANCE_EXAM));
            dismiss();
        });
        setContentView(rootView);
        // 顶部
        setGravity(Gravity.TOP);
        hideSystemUI(rootView);
        // getWindow can return null, so the animation is applied only when a window exists.
        Window window = getWindow();
        if (window != null) {
            getWindow().setWindowAnimations(R.style.PopupAnimationTranslateFromTop);
        }
    }
}
