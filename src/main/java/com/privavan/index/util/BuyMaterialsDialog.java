/*
 * Non-cancelable purchase prompt. Its cancel button only dismisses, and its public purchase button
 * gets its click action from the caller; showRecharge is the ready-made use that points it at the
 * recharge page.
 */
package com.privavan.index.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.LinkConstant;
import com.privavan.web.util.LinkUtil;

public class BuyMaterialsDialog extends BaseDialog {

    /**
     * Public and left without a listener by init, so callers such as showRecharge can attach the
     * purchase action; it is assigned only once init runs.
     */
    public TextView purchaseText;

    public BuyMaterialsDialog(@NonNull Context context) {
        super(context);
        init(context);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 账户余额不足: the prompt whose purchase button opens the coin page with automatic payment.
     */
    public static void showRecharge(Activity activity) {
        // The listener is attached after show(); the constructor has already run init, so
        // purchaseText is non-null here.
        BuyMaterialsDialog dialog = new BuyMaterialsDialog(activity);
        dialog.show();
        dialog.purchaseText.setOnClickListener(v -> {
            // Opens the recharge module link in the in-app web view, then closes the prompt.
            MainWebViewActivity.start(activity, LinkUtil.getModuleLink(LinkConstant.RECHARGE));
            dialog.dismiss();
        });
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_learning_materials, null, false);
        setContentView(rootView);
        TextView content = rootView.findViewById(R.id.material_exit_content);
        TextView cancel = rootView.findViewById(R.id.material_cancel_text);
        cancel.setOnClickListener((View v) -> {
            dismiss();
        });
        purchaseText = rootView.findViewById(R.id.material_go_purchase_text);

    }
}
