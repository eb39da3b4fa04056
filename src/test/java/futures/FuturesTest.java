/*
 * Checks Futures.addCallback and Futures.getDone with two ListenableFuture kinds: an
 * AbstractFuture that can be completed by hand, and a FutureTask that runs listeners as soon as
 * they are added. Callbacks use a direct executor, so every outcome is in the list before the
 * assertions read it.
 */
package futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.junit.Test;

public class FuturesTest {

    /** Exposes its failure directly, as Guava's futures do. */
    static final class Settable<V> extends AbstractFuture<V> implements ListenableFuture<V> {
        @Override
        public boolean set(V value) {
            return super.set(value);
        }

        @Override
        public boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }
    }

    /** Has no fast path: its failure is read through get. */
    static final class Plain<V> extends FutureTask<V> implements ListenableFuture<V> {
        Plain(java.util.concurrent.Callable<V> callable) {
            super(callable);
        }

        @Override
        public void addListener(Runnable runnable, Executor executor) {
            // Runs the listener at once, so this kind only works when it is already done before a
            // callback is added.
            executor.execute(runnable);
        }
    }

    /**
     * The direct executor runs the callback on the thread that completes the future, or right away
     * if it is already complete.
     */
    private static List<Object> callbackOf(ListenableFuture<String> future) {
        List<Object> got = new ArrayList<>();
        Futures.addCallback(future, new FutureCallback<String>() {
            @Override
            public void onSuccess(String value) {
                got.add(value);
            }

            @Override
            public void onFailure(Throwable th) {
                got.add(th);
            }
        }, MoreExecutors.directExecutor());
        return got;
    }

    @Test
    public void callbackGetsValueOrFailure() {
        Settable<String> ok = new Settable<>();
        List<Object> success = callbackOf(ok);
        // Completing after registration fires the callback inside set.
        ok.set("done");
        assertEquals(List.of("done"), success);

        IllegalStateException failure = new IllegalStateException("fast");
        Settable<String> failed = new Settable<>();
        // Failing before registration makes the callback run during addCallback.
        failed.setException(failure);
        assertSame(failure, callbackOf(failed).get(0));

        IllegalArgumentException thrown = new IllegalArgumentException("slow");
        Plain<String> plain = new Plain<>(() -> {
            throw thrown;
        });
        // run completes the task with the thrown exception before a callback is added, as Plain's
        // addListener requires.
        plain.run();
        // The callback gets the very exception that was thrown, not an ExecutionException that
        // wraps it.
        assertSame(thrown, callbackOf(plain).get(0));
    }

    @Test
    public void getDoneRefusesFutureNotYetDone() {
        // getDone refuses a future that has not completed instead of blocking.
        assertThrows(IllegalStateException.class, () -> Futures.getDone(new Settable<String>()));
    }
}
