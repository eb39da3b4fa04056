package app.functional;

import z7.c_2;

/**
 * A four-argument function whose result type R is shared with c_2.
 */
public interface QuadFunction<P1, P2, P3, P4, R> extends c_2<R> {
    R apply4(P1 first, P2 second, P3 third, P4 fourth);
}
