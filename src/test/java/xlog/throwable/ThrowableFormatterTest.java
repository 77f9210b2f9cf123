package xlog.throwable;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.UnknownHostException;
import org.junit.Test;

public class ThrowableFormatterTest {

    /** An unknown host anywhere in the cause chain (no network) gives ""; otherwise the whole trace of the outer one. */
    @Test
    public void unknownHostInTheChainGivesEmptyElseTheTrace() {
        ThrowableFormatter formatter = new ThrowableFormatter();
        assertEquals("", formatter.getStackTrace(null));
        assertEquals("", formatter.getStackTrace(new RuntimeException(new IOException(new UnknownHostException("h")))));
        String trace = formatter.getStackTrace(new RuntimeException("outer", new IOException("inner")));
        assertTrue(trace, trace.startsWith("java.lang.RuntimeException: outer"));
        assertTrue(trace, trace.contains("\tat xlog.throwable.ThrowableFormatterTest"));
        assertTrue(trace, trace.contains("Caused by: java.io.IOException: inner"));
    }
}
