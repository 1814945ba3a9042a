/*
 * Base class for operators that keep an upstream Flowable, which ObjectHelper.requireNonNull
 * checks before it is stored.
 */
package operator;

import stream.Flowable;
import util.ObjectHelper;

abstract class SourceOperator<T, R> extends Flowable<R> {

    protected final Flowable<T> source;

    SourceOperator(Flowable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }
}
