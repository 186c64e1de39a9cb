/*
 * JUnit rule giving each test its own running gym server and the hooks to wait on asynchronous
 * work. before() starts the server, points ApiConfig at its port and subscribes to EventBus;
 * after() undoes the three in reverse order. until() polls a condition while idling the
 * Robolectric main looper, which delivers network callbacks and posted events. event() builds on
 * until() to await a posted event.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import app.ui.helpers.ApiConfig;
import gym.GymServer;

/**
 * Runs the gym server stand-in on 127.0.0.1 at a free port around each test, points ApiConfig at
 * it, and keeps every EventBus event posted meanwhile. Use: {@code @Rule public ServerRule server = new ServerRule();}
 */
public class ServerRule extends ExternalResource {
    public GymServer gym;
    public final List<Object> events = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        gym = new GymServer();
        // start(0) returns the port the server took, and that port goes into the base URL with a
        // trailing slash.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + gym.start(0) + "/");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
        // Cleared so the stopped server's address does not outlive the test.
        ApiConfig.setBaseUrl(null);
        gym.stop();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void until(BooleanSupplier condition) {
        // Each round idles the looper, then sleeps 10 ms so background threads such as the HTTP
        // calls can progress. The deadline is checked on every round, so a condition that never
        // holds fails after about 5 s.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** The first event of this type posted in the test, waiting for it. */
    public <T> T event(Class<T> type) {
        until(() -> events.stream().anyMatch(type::isInstance));
        // Uses the same filter as the wait, and events are only ever added, so get() cannot fail
        // once until() has returned.
        return type.cast(events.stream().filter(type::isInstance).findFirst().get());
    }
}
