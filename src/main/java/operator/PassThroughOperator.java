/*
 * Wraps a source Flowable of the same value type, adding no behavior.
 */
package operator;

import stream.Flowable;

public final class PassThroughOperator<T> extends SourceOperator<T, T> {
    public PassThroughOperator(Flowable<T> source) {
        super(source);
    }
}
