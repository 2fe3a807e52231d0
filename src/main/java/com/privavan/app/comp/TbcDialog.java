/*
 * The Builder collects the title, text, button labels, listener and dim choice. build then creates
 * the views in code: a vertical column with the title centred, the text, and a row with one
 * equal-width button per label. Each button's click hands its text and index to the listener
 * together with the dialog, which stays open unless the listener closes it.
 */
package com.privavan.app.comp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a text and a row of buttons; a tap on a button tells the listener its text,
 * its position and the dialog.
 */
public class TbcDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.build.
     */
    private TbcDialog(Context context) {
        super(context);
    }

    public interface OnBtnSelectListener {
        void onSelect(String text, int position, TbcDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        /**
         * Entries are string resource ids, passed to setText(int); the default empty array gives
         * an empty button row.
         */
        private int[] btnList = new int[0];
        private OnBtnSelectListener listener;
        private boolean shadow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setBtnList(int[] btnList) {
            this.btnList = btnList;
            return this;
        }

        public Builder setBtnSelectListener(OnBtnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public TbcDialog build() {
            TbcDialog dialog = new TbcDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(40, 40, 40, 40);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            root.addView(contentView);
            LinearLayout buttons = new LinearLayout(context);
            for (int i = 0; i < btnList.length; i++) {
                TextView button = new TextView(context);
                button.setText(btnList[i]);
                button.setGravity(Gravity.CENTER);
                button.setPadding(0, 30, 0, 0);
                // The loop counter is copied into a final local so each click reports its own
                // index, 0 for the first button.
                final int position = i;
                button.setOnClickListener(v -> {
                    // The builder's listener field is read at click time, and with no listener a
                    // tap is ignored.
                    if (listener != null) {
                        listener.onSelect(button.getText().toString(), position, dialog);
                    }
                });
                // Width 0 with weight 1 shares the row evenly, so three buttons each take a third.
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            // Without shadow the window's dim flag is cleared, so the screen behind stays at full
            // brightness.
            if (!shadow) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }
    }
}
