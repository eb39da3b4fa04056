package app.functional;

import kotlin.Function;

/**
 * A two-argument function whose result type R is shared with kotlin.Function.
 */
public interface BiFunction<P1, P2, R> extends Function<R> {
    R apply2(P1 first, P2 second);
}
