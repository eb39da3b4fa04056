/*
 * Checks Closeables.closeQuietly's handling of a close failure with and without a pending
 * throwable, and FilesKt.nameWithoutExtension.
 */
package ioutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class IoUtilTest {
    private final IOException closeFailure = new IOException("close");
    private final Closeable failing = () -> {
        throw closeFailure;
    };

    @Test
    public void closeQuietlyRethrowsOnlyWithoutPendingThrowable() {
        // With no pending throwable the close failure is rethrown as the same instance.
        assertSame(closeFailure, assertThrows(IOException.class, () -> Closeables.closeQuietly(failing, null)));
        RuntimeException pending = new RuntimeException("pending");
        // With a pending throwable the close failure is added to it as suppressed and nothing is
        // thrown.
        Closeables.closeQuietly(failing, pending);
        assertArrayEquals(new Throwable[]{closeFailure}, pending.getSuppressed());
        // A null closeable with a null pending throwable does nothing.
        Closeables.closeQuietly(null, null);
    }

    @Test
    public void nameWithoutExtensionDropsOnlyLastSuffix() {
        // Only the last dot's suffix is removed; a name with no dot comes back unchanged.
        assertEquals("archive.tar", FilesKt.nameWithoutExtension(new File("/tmp/archive.tar.gz")));
        assertEquals("README", FilesKt.nameWithoutExtension(new File("README")));
    }
}
