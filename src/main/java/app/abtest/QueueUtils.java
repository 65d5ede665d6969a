/*
 * Makes ArrayDeque queues with an initial capacity of at least 16. A size of 4 gives 16, and 100
 * gives 100.
 */
package app.abtest;

import java.util.ArrayDeque;
import java.util.Queue;

public final class QueueUtils {

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(Math.max(size, 16));
    }
}
