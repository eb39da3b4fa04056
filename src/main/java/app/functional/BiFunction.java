package app.functional;

import z7.c_2;

/**
 * A two-argument function whose result type R is shared with c_2.
 */
public interface BiFunction<P1, P2, R> extends c_2<R> {
    R apply2(P1 first, P2 second);
}
