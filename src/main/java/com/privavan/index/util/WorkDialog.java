/*
 * A dialog that shows a score gain as "+ content" over an animated image, swaps that image once
 * after one second, and closes when its view is tapped.
 */
package com.privavan.index.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.base.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class WorkDialog extends BaseDialog {

    /**
     * Set in init before the timer starts, so it is ready by the time the handler runs.
     */
    GifImageView imageView;

    private String content;

    public WorkDialog(Context context, String content) {
        super(context);
        this.content = content;
        init(context);
        // Overrides the true set inside init, so outside taps do not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    private void init(Context context) {
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_work_box, null, false);
        TextView scoreTv = view.findViewById(R.id.get_score_tv);
        imageView = view.findViewById(R.id.box_gif);
        imageView.setImageResource(R.drawable.box);
        Timer timer = new Timer();
        // Fires once after a second: the image changes and the timer ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // run executes on the timer's background thread; the message hands the image
                // change to the handler's thread, because views must be changed on the thread that
                // owns them.
                handler.sendMessage(message);
                timer.cancel();
            }
        }, 1000, 1000);

        // A content of "20" shows as "+ 20".
        scoreTv.setText(String.format("+ %s", content));
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    /**
     * Field initializers run before the constructor body, so this handler exists when init
     * schedules the timer; the no-argument Handler binds to the looper of the thread that creates
     * the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            imageView.setImageResource(R.drawable.class_box_end);
        }
    };
}
