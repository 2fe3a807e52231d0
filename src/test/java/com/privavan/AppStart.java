/*
 * Starts TestBackend, optionally marks the user as not new, launches WelcomeActivity and follows
 * at most one activity it starts. It then prints the class name of the screen reached, one
 * indented line for each visible view texts can describe, and the same for a dialog if one is
 * showing. texts walks a view tree depth first.
 */
package com.privavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.login.ui.WelcomeActivity;
import com.privavan.testutil.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The README's start command (`mvn -B test -Dtest=AppStart [-Dnewuser=false]`): the app in its
 * host against the backend replacement, printing the texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        // Only the exact value false changes the flag; without the property the stored value is
        // kept.
        if ("false".equals(System.getProperty("newuser"))) {
            LoginLocalDataSource.updateNewUserSp(false);
        }
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Follows one hop only: an activity that the second screen starts is not built.
        if (next != null) {
            Class<? extends Activity> clazz = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(clazz, next).setup().get();
        }
        // Called with a condition that is already true, only for the processing TestBackend.await
        // does before it checks.
        TestBackend.await(() -> true);
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
        server.stop();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print here; a TextView with empty text falls
        // through to the later checks.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0) {
            out.append("  image ").append(view.getResources().getResourceEntryName(
                    shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId())).append('\n');
        } else if (view.getContentDescription() != null) {
            out.append("  [").append(view.getContentDescription()).append("]\n");
        }
        // Children are walked whatever line, if any, the view itself produced, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
