/*
 * addCallback registers a runnable on the future. When the future completes, the runnable reads
 * the result without blocking and passes either the value or the failure to the callback, on the
 * given executor.
 */
package futures;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures extends FuturesBase {
    /**
     * A null callback fails here, before registration; the executor decides which thread runs it.
     */
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Preconditions.checkNotNull(callback);
        future.addListener(new CallbackRunnable<>(future, callback), executor);
    }

    private static final class CallbackRunnable<V> implements Runnable {
        final FutureCallback<? super V> callback;
        final Future<V> future;

        CallbackRunnable(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Futures that expose their failure directly skip the regular get
            if (this.future instanceof InternalFutureFailureAccess) {
                // A non-null result is the failure read directly; null means the future succeeded
                // or gave no fast answer, so the regular path follows.
                Throwable t = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) this.future);
                if (t != null) {
                    this.callback.onFailure(t);
                    return;
                }
            }
            V value;
            try {
                // Listeners run only after completion, which meets getDone's precondition.
                value = Futures.getDone(this.future);
            } catch (ExecutionException e) {
                // Unwraps to the original cause, so the callback never sees the ExecutionException
                // wrapper.
                this.callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e2) {
                this.callback.onFailure(e2);
                return;
            }
            this.callback.onSuccess(value);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this).addValue(this.callback).toString();
        }
    }

    /**
     * Throws IllegalStateException if the future is not done; getUninterruptibly ignores
     * interrupts while reading and restores the interrupt flag afterwards.
     */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return Uninterruptibles.getUninterruptibly(future);
    }
}
