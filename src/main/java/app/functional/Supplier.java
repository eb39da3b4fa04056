package app.functional;

import kotlin.Function;

/**
 * A producer with no arguments whose result type R is shared with kotlin.Function.
 */
public interface Supplier<R> extends Function<R> {
    R produce();
}
