/* Stand-in for the billing service, which is not served here: it answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For a test's own call only: the store then sells these products. */
    public static void setTestProducts(List<ProductDetails> given) {
        products.clear();
        products.addAll(given);
    }

    /** For a test's own call only: these purchases are owned and the purchase flow completes with them. */
    public static void setTestPurchases(List<Purchase> given) {
        purchases.clear();
        purchases.addAll(given);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports that setup has finished at once, on the caller's thread, whereas the library
        // binds to the billing service and calls back later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : products) {
                if (details.getProductId().equals(product.productId)) {
                    found.add(details);
                }
            }
        }
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResult.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK), new ArrayList<>(purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.OK));
                return;
            }
        }
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.ITEM_NOT_OWNED));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Completes at once with the owned purchases, or with BILLING_UNAVAILABLE and a null list
        // when none are set, instead of showing the library's purchase screen.
        BillingResult result = new BillingResult(purchases.isEmpty() ? BillingResult.BILLING_UNAVAILABLE : BillingResult.OK);
        listener.onPurchasesUpdated(result, purchases.isEmpty() ? null : new ArrayList<>(purchases));
        return result;
    }

    public void endConnection() {
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
