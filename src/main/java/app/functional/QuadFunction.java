package app.functional;

import kotlin.Function;

/**
 * A four-argument function whose result type R is shared with kotlin.Function.
 */
public interface QuadFunction<P1, P2, P3, P4, R> extends Function<R> {
    R apply4(P1 first, P2 second, P3 third, P4 fourth);
}
