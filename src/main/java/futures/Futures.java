package futures;

import g5.h_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class Futures extends FuturesBase {
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        h_2.i(callback);
        future.addListener(new CallbackRunnable<>(future, callback), executor);
    }

    private static final class CallbackRunnable<V> implements Runnable {
        final FutureCallback<? super V> callback;
        final Future<V> future;

        CallbackRunnable(Future<V> future2, FutureCallback<? super V> callback2) {
            this.future = future2;
            this.callback = callback2;
        }

        @Override
        public void run() {
            // Futures that expose their failure directly skip the regular get
            if (this.future instanceof k5.a_2) {
                Throwable t = k5.b_2.a((k5.a_2) this.future);
                if (t != null) {
                    this.callback.onFailure(t);
                    return;
                }
            }
            V value;
            try {
                value = Futures.getDone(this.future);
            } catch (ExecutionException e) {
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
            return g5.d_2.a(this).c(this.callback).toString();
        }
    }

    public static <V> V getDone(Future<V> future) throws ExecutionException {
        h_2.p(future.isDone(), "Future was expected to be done: %s", future);
        return Uninterruptibles.getUninterruptibly(future);
    }
}
