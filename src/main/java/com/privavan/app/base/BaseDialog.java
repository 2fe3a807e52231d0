package com.privavan.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Dialog base: no title bar and a see-through window, so the content layout draws the box.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
