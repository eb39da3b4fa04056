/*
 * Runs the Play Billing subscription flow for activities that extend it. onCreate sets up Firebase
 * Remote Config and a BillingClient, then starts the connection. When setup finishes, the subclass
 * gets onStartupComplete, the subscription named by the "purchase_name" config value is queried
 * into ProductDetailsHolder, and, if setup succeeded, existing subscriptions are queried too.
 * Purchase updates are acknowledged, turn ads off on success, then reach the subclass's
 * onPurchasesUpdated. launchPurchaseFlow takes product details, such as those stored in the
 * holder, and opens the billing UI.
 */
package billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runnableapps.imagetotext.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public abstract class BaseBillingActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Assigned in onCreate, so it is null before then; queryProductDetails reads it on every call.
     */
    protected FirebaseRemoteConfig remoteConfig;
    /**
     * Built in onCreate; acknowledgePurchase and launchPurchaseFlow dereference it, so they may
     * only be called after onCreate has built it.
     */
    private com.android.billingclient.api.BillingClient billingClient;
    /**
     * Replaced only when the startup subscription query reports response code 0.
     */
    private List<Purchase> purchases;

    /**
     * Response code 0 is BillingResponseCode.OK; only then does the subclass's onBillingConnected
     * run, once for each purchase acknowledged successfully.
     */
    private void onAcknowledgeResult(com.android.billingclient.api.BillingResult result) {
        if (result.getResponseCode() == 0) {
            onBillingConnected(result);
        }
    }

    /**
     * The product id is whatever config value is active at this moment, so it depends on whether
     * fetchAndActivate has finished yet.
     */
    private void queryProductDetails() {
        final String str = this.remoteConfig.getString("purchase_name");
        final List productList = new ArrayList();
        productList.add(com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType("subs").build());
        com.android.billingclient.api.QueryProductDetailsParams params = com.android.billingclient.api.QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(params, new com.android.billingclient.api.ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List<com.android.billingclient.api.ProductDetails> list) {
                System.out.println(result);
                // The request names exactly one product, so a null list or any other size clears
                // the holder; e.g. an unknown id gives an empty list, 0 != 1, and the holder is
                // left at null rather than holding stale details.
                if (list == null || list.size() != productList.size()) {
                    ProductDetailsHolder.getInstance().setProductDetails(null);
                    return;
                }
                ProductDetailsHolder.getInstance().setProductDetails(list.get(0));
            }
        });
    }

    /**
     * The token identifies the purchase to acknowledge; the result arrives later on
     * onAcknowledgeResult. Purchase state and any earlier acknowledgement are not checked here.
     */
    public void acknowledgePurchase(Purchase purchase) {
        com.android.billingclient.api.AcknowledgePurchaseParams params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        this.billingClient.acknowledgePurchase(params, result -> onAcknowledgeResult(result));
    }

    /**
     * A null list, which the update listener can pass, does nothing; each purchase is acknowledged
     * separately, so each gets its own callback.
     */
    public void acknowledgePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            Iterator<Purchase> it = purchases.iterator();
            while (it.hasNext()) {
                acknowledgePurchase(it.next());
            }
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE; commit writes synchronously before returning.
     */
    public void setAdsEnabled(boolean enabled) {
        getSharedPreferences("adad", 0).edit().putBoolean("ads_enabled", enabled).commit();
    }

    /**
     * Despite its name, it is called after each successful acknowledgement, not when the
     * connection is set up.
     */
    public abstract void onBillingConnected(com.android.billingclient.api.BillingResult res);

    /**
     * Receives the raw response code and list after acknowledgement has been requested and the ads
     * flag updated.
     */
    public abstract void onPurchasesUpdated(int responseCode, List<Purchase> purchases);

    /**
     * A null argument returns silently, which covers the holder being cleared after a failed
     * query.
     */
    public void launchPurchaseFlow(com.android.billingclient.api.ProductDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // Uses the token of the first subscription offer, so the details must be for a
        // subscription product with at least one offer.
        productDetailsParamsList.add(com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken()).build());
        com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        this.billingClient.launchBillingFlow(this, billingFlowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
            // With a 3500-second minimum interval, fetches made within that window reuse cached
            // values.
            this.remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3500L).build());
            this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // Not awaited, so queryProductDetails may run before activation and read defaults or
            // earlier activated values.
            this.remoteConfig.fetchAndActivate();

            // enablePendingPurchases is required by the Billing Library before build().
            this.billingClient = com.android.billingclient.api.BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(new com.android.billingclient.api.PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> list) {
                            // Acknowledgement is requested before the response code is checked; a
                            // null list on failure is skipped inside acknowledgePurchases.
                            BaseBillingActivity.this.acknowledgePurchases(list);
                            if (result.getResponseCode() == 0) {
                                // Any OK update turns ads off; nothing in this class turns them
                                // back on.
                                BaseBillingActivity.this.setAdsEnabled(false);
                            }
                            BaseBillingActivity.this.onPurchasesUpdated(result.getResponseCode(), list);
                        }
                    })
                    .build();

            // The connection is asynchronous; the listener below is called later.
            this.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                private void onPurchasesQueried(com.android.billingclient.api.BillingResult result, List list) {
                    if (result.getResponseCode() == 0) {
                        BaseBillingActivity.this.purchases = list;
                    }
                }

                @Override
                public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
                    // Both onStartupComplete and the product query run whatever the setup result;
                    // only the purchase query below needs code 0.
                    BaseBillingActivity.this.onStartupComplete();
                    BaseBillingActivity.this.queryProductDetails();
                    if (result.getResponseCode() == 0) {
                        BaseBillingActivity.this.billingClient.queryPurchasesAsync(com.android.billingclient.api.QueryPurchasesParams.newBuilder()
                                .setProductType("subs")
                                .build(), (queryResult, list) -> onPurchasesQueried(queryResult, list));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnection only prints an empty line; nothing here reconnects.
                    System.out.println();
                }
            });
        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, which can leave remoteConfig or
            // billingClient null.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onCreate failing before the client was built.
        com.android.billingclient.api.BillingClient client = this.billingClient;
        if (client != null) {
            client.endConnection();
        }
    }

    /**
     * Called when billing setup finishes, whatever its response code.
     */
    public abstract void onStartupComplete();
}
