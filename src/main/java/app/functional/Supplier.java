package app.functional;

import z7.c_2;

/**
 * A producer with no arguments whose result type R is shared with c_2.
 */
public interface Supplier<R> extends c_2<R> {
    R produce();
}
