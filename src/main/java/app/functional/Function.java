package app.functional;

import z7.c_2;

/**
 * A one-argument function whose result type R is shared with c_2.
 */
public interface Function<P1, R> extends c_2<R> {
    R apply(P1 data);
}
