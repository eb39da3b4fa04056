/* Stand-in for the billing service, which is not served here: it answers unpaid. */
package com.android.billingclient.api;

public final class Purchase {
    private final String purchaseToken;

    /**
     * Built from a bare token, while the library's Purchase is built from purchase JSON and a
     * signature.
     */
    public Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
