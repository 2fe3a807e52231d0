/*
 * Drives the launcher activity under Robolectric and reads which screen it starts. A fresh run
 * shows a three-page guide whose buttons appear only on the last page, and its login button opens
 * LoginActivity and closes the guide. Once the new-user flag is cleared, the launcher routes
 * straight away: to LoginActivity without a saved token, and to IndexActivity with one.
 */
package com.privavan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privavan.R;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.index.IndexActivity;
import com.privavan.login.ui.LoginActivity;
import com.privavan.login.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A1: the launcher shows the guide on the first run, and routes at once on later runs. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstRunGuideHasThreePagesAndLoginButtonOnTheLastOnly() {
        // No preference is written first, so the guide seen here is what the default new-user
        // state produces.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The banner's first child is the RecyclerView that pages the guide, so its adapter count
        // is the page count.
        RecyclerView pages = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        View buttons = activity.findViewById(R.id.guide_button_layout);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, buttons.getVisibility());
        // Idling the main looper after each scroll lets the page-change handling run; pages 0 and
        // 1 keep the buttons hidden, and only page 2 shows them.
        pages.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, buttons.getVisibility());
        pages.scrollToPosition(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, buttons.getVisibility());

        activity.findViewById(R.id.guide_login).performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife take clicks again
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunsGoToLoginWithoutTokenAndHomeWithIt() {
        // Clearing the new-user flag skips the guide, so the token alone decides the route.
        LoginLocalDataSource.updateNewUserSp(false);
        assertEquals(LoginActivity.class.getName(), route());
        LoginLocalDataSource.updateTokenSp("t1");
        assertEquals(IndexActivity.class.getName(), route());
    }

    /**
     * Builds a new launcher on each call, so each route reflects the preferences at that moment;
     * the launcher must also be finishing once it has started the next screen.
     */
    private static String route() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
