/* Stand-in for the billing service, which is not served here: it answers unpaid. */
package com.android.billingclient.api;

/**
 * Carries only a response code, while the library's BillingResult also carries a debug message.
 */
public final class BillingResult {
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode;
    }
}
