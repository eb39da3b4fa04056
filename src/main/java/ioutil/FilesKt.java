package ioutil;

import java.io.File;

import m8.l_2;

class FilesKt extends FilesKtBase {
    public static String nameWithoutExtension(File receiver) {
        l_2.f(receiver, "<this>");
        String name = receiver.getName();
        l_2.e(name, "name");
        return t8.f_2.a0(name, '.', "");
    }
}
