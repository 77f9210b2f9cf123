/*
 * Creates non-daemon, normal-priority threads named by a prefix plus a running count. Threads go
 * into the security manager's thread group when one is installed, otherwise into the creator's
 * group.
 */
package app.sched;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public final ThreadGroup group;
    public final String namePrefix;

    public final AtomicInteger threadCount;

    public NamedThreadFactory(String namePrefix) {
        super();
        // Numbering starts at 1: prefix "worker-" gives "worker-1", then "worker-2";
        // getAndIncrement keeps names unique across threads.
        this.threadCount = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the size to the VM.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadCount.getAndIncrement(), 0L);
        // New threads inherit daemon state and priority from the creator, so both are reset to
        // non-daemon and normal priority.
        if(t.isDaemon()) {
            t.setDaemon(false);
        }

        if(t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }
}
