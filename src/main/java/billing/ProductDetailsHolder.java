/*
 * A process-wide singleton that holds the latest subscription product details written by
 * BaseBillingActivity, plus a cached thread pool for background tasks.
 */
package billing;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ProductDetailsHolder {
    private static ProductDetailsHolder instance;
    private Executor executor = Executors.newCachedThreadPool();
    private com.android.billingclient.api.ProductDetails productDetails;

    private ProductDetailsHolder() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ProductDetailsHolder getInstance() {
        if (instance == null) {
            instance = new ProductDetailsHolder();
        }
        return instance;
    }

    public void execute(Runnable command) {
        this.executor.execute(command);
    }

    public com.android.billingclient.api.ProductDetails getProductDetails() {
        return this.productDetails;
    }

    public void setProductDetails(com.android.billingclient.api.ProductDetails productDetails) {
        // Null clears the stored details; BaseBillingActivity calls this from the product query
        // callback.
        this.productDetails = productDetails;
    }
}
