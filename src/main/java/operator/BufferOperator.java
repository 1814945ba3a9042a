/*
 * Pairs a source flowable with buffer settings: capacity, whether errors are delayed, whether the
 * buffer is unbounded, and the backpressure strategy. It only stores these and defines no
 * behavior.
 */
package operator;

import function.BackpressureStrategy;
import stream.Flowable;

public final class BufferOperator<T> extends SourceOperator<T, T> {

    final int capacity;

    final boolean delayError;

    final boolean unbounded;

    final BackpressureStrategy strategy;

    public BufferOperator(Flowable<T> source, int capacity, boolean delayError, boolean unbounded, BackpressureStrategy strategy) {
        super(source);
        this.capacity = capacity;
        this.delayError = delayError;
        this.unbounded = unbounded;
        this.strategy = strategy;
    }
}
