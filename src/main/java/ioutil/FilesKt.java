/*
 * Returns a file's name without its last extension.
 */
package ioutil;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

class FilesKt extends FilesKtBase {
    public static String nameWithoutExtension(File receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        String name = receiver.getName();
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // Cuts at the last dot, e.g. "photo.tar.gz" gives "photo.tar" and ".bashrc" gives ""; a
        // name with no dot is returned unchanged.
        return kotlin.text.StringsKt.substringBeforeLast(name, '.', name);
    }
}
