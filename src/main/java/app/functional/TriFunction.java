package app.functional;

import z7.c_2;

/**
 * A three-argument function whose result type R is shared with c_2.
 */
public interface TriFunction<P1, P2, P3, R> extends c_2<R> {
    R apply3(P1 first, P2 second, P3 third);
}
