package com.example.asp_win_6.imagecutout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests need of the host: the app set up as installed, time passing, the next screen started. */
final class Screens {

    private Screens() {
    }

    /** Fresco's SoLoader reads the folder of the app's native libraries, which an installed app has. */
    static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        return app;
    }

    /** Lets ms of Robolectric time pass, in real time too, so worker and network threads can answer. */
    static void pass(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * ButterKnife's click listeners share one static switch that a click turns off until the main looper
     * runs again; a test that ends right after such a click leaves it off for the next test.
     */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets time pass until the app asks for an activity (work on worker threads first), for at most ms. */
    static void passUntilNext(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            pass(50);
        } while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end);
    }

    /** Starts the activity the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Row pos of a list, scrolled into view and laid out. */
    static View row(RecyclerView list, int pos) throws InterruptedException {
        list.scrollToPosition(pos);
        pass(100);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A finger down and up on the middle of row pos of a list, as a user taps it. */
    static void tapRow(RecyclerView list, int pos) throws InterruptedException {
        View row = row(list, pos);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }
}
