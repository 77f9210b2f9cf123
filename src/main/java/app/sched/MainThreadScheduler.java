package app.sched;

import android.os.Looper;
import android.os.Message;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs work and delivers messages on the main looper.
 */
public class MainThreadScheduler {

    public static final Set<WorkerHandler.MessageCallback> listeners = new CopyOnWriteArraySet<>();

    public static final WorkerHandler handler = new WorkerHandler(Looper.getMainLooper(), listeners);

    public static void sendMessage(Message message) {
        handler.sendMessage(message);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
