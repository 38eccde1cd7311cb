/*
 * Lets inner queued subscribers report items, errors and completion to a parent, each tagged with
 * the reporting subscriber; drain asks the parent to process queued work.
 */
package app.rx;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerSubscriberListener<T> {
    void innerNext(InnerQueuedSubscriber<T> paramInnerQueuedSubscriber, T paramT);

    void innerError(InnerQueuedSubscriber<T> paramInnerQueuedSubscriber, Throwable paramThrowable);

    void innerComplete(InnerQueuedSubscriber<T> paramInnerQueuedSubscriber);

    void drain();
}
