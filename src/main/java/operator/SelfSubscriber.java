package operator;

import function.FlowableSubscriber;
import stream.Flowable;

/**
 * Operator that also acts as a subscriber and keeps a reference to itself as one.
 * @param <T> the value type
 */

public final class SelfSubscriber<T> extends SourceOperator<T, T> implements FlowableSubscriber<T> {

    final FlowableSubscriber<? super T> subscriber;

    public SelfSubscriber(Flowable<T> source) {
        super(source);
        // Set in the constructor, so this field always refers to this same object.
        subscriber = this;
    }
}
