package app.functional;

/**
 * A one-argument function whose result type R is shared with kotlin.Function.
 */
public interface Function<P1, R> extends kotlin.Function<R> {
    R apply(P1 data);
}
