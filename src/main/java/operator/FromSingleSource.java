/*
 * Adapts a SingleSource to the Flowable type by storing it, with no added behavior.
 */
package operator;

import stream.Flowable;
import stream.SingleSource;

public final class FromSingleSource<T> extends Flowable<T> {
    private final SingleSource<T> source;

    public FromSingleSource(final SingleSource<T> source) {
        this.source = source;
    }

}
