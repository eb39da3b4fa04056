/*
 * Success and failure callbacks for a future's outcome; Futures.addCallback calls exactly one of
 * them for each completion.
 */
package futures;

public interface FutureCallback<V> {
    void onSuccess(V arg);

    void onFailure(Throwable th);
}
