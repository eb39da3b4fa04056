/*
 * An empty abstract class that only the futures package can see.
 */
package futures;

abstract class FuturesBase {
}
