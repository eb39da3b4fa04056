/*
 * Closes a resource after a block has run; the block's failure, if any, takes priority over a
 * failure from close.
 */
package ioutil;

import java.io.Closeable;

public final class Closeables {
    /**
     * A null receiver does nothing; with no earlier throwable, an exception from close propagates;
     * otherwise it is attached to th as suppressed.
     */
    public static final void closeQuietly(Closeable receiver, Throwable th) {
        try {
            if (receiver != null) {
                if (th == null) {
                    receiver.close();
                    return;
                }
                try {
                    receiver.close();
                } catch (Throwable th2) {
                    kotlin.ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows close's checked exceptions unchanged, even though this method declares
            // none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
