package com.privavan.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.privavan.MainApplication;
import com.privavan.app.core.constant.AppEnvConstants;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.login.api.LoginService;
import com.privavan.login.domain.User;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper: the backend replacement on a free port with the app pointed at it, a signed-in
 * user, and waiting on the main looper for answers.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the server and points the app at it the way the env screen does (CURRENT_ENV). */
    public static BackendServer start() throws Exception {
        return start("stubs/backend/seed.json");
    }

    /** The same with another seed file. */
    public static BackendServer start(String seedFile) throws Exception {
        // Screens left by earlier tests in this JVM hear no more events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife blocks clicks until the looper of an earlier test runs its re-enable task.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        BackendServer server = BackendServer.start(0, seedFile);
        String host = "127.0.0.1:" + server.port();
        TbcSharedPreferences.save("CURRENT_ENV", "{\"name\":\"test\",\"host\":\"" + host + "\"}");
        AppEnvConstants.host = host;
        AppEnvConstants.baseUrl = "http://" + host + "/";
        ServiceGenerator.release();
        return server;
    }

    /** Registers a user in the server and signs in as it: token and user saved as after a login. */
    public static BackendServer.Account signIn(BackendServer server, String phone) {
        BackendServer.Account account = server.createUser(phone, "secret1", "小明");
        User user = ServiceGenerator.createService(LoginService.class)
                .doLogin("STUDENT", phone, "secret1", "APP_MOBILE", false).blockingFirst().getData();
        LoginLocalDataSource.updateTokenSp(user.getToken());
        MainApplication.setUserInfo(user);
        return account;
    }

    /** Runs the main looper until the condition holds (answers come from an io thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }
}
