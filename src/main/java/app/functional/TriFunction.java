package app.functional;

import kotlin.Function;

/**
 * A three-argument function whose result type R is shared with kotlin.Function.
 */
public interface TriFunction<P1, P2, P3, R> extends Function<R> {
    R apply3(P1 first, P2 second, P3 third);
}
