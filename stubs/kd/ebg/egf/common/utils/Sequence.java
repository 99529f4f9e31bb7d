// Stand-in for the host platform's class: serial numbers, new on each call.
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis() * 100);

    public static String gen16Sequence() {
        return String.format("%016d", LAST.incrementAndGet() % 10000000000000000L);
    }
}
