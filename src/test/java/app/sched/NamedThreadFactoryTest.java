/*
 * Tests NamedThreadFactory: names are the prefix plus a counter from 1, and both made threads are
 * non-daemon with normal priority, whatever the creating thread's settings.
 */
package app.sched;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;

public class NamedThreadFactoryTest {

    /** Threads made from a daemon thread of priority 1, then 10, are prefix1, prefix2, not daemon, priority 5. */
    @Test
    public void namedInOrderNotDaemonNormPriority() throws Exception {
        NamedThreadFactory factory = new NamedThreadFactory("pool-");
        AtomicBoolean ran = new AtomicBoolean();
        List<Thread> made = new ArrayList<>();
        Thread maker = new Thread(() -> {
            made.add(factory.newThread(() -> ran.set(true)));
            // Raising the maker's priority between the two calls shows that priority is not copied
            // from the creator at either setting.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            made.add(factory.newThread(() -> { }));
        });
        maker.setDaemon(true);
        maker.setPriority(Thread.MIN_PRIORITY);
        maker.start();
        // join waits until both threads are in the list.
        maker.join();
        assertEquals("pool-1", made.get(0).getName());
        assertEquals("pool-2", made.get(1).getName());
        for (Thread t : made) {
            assertFalse(t.isDaemon());
            assertEquals(Thread.NORM_PRIORITY, t.getPriority());
        }
        made.get(0).start();
        made.get(0).join();
        assertTrue(ran.get());
    }
}
