/*
 * A package-private class that declares no fields or methods.
 */
package ioutil;

class FilesKtBase {
}
