/*
 * Wraps a source Flowable of the same value type, adding no behavior.
 */
package operator;

import stream.Flowable;

public final class IdentityOperator<T> extends SourceOperator<T, T>{
    public IdentityOperator(Flowable<T> source) {
        super(source);
    }
}
