package billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runnableapps.imagetotext.R;

import w6.n_2;

public abstract class BaseBillingActivity extends androidx.appcompat.app.c_2 {

    protected a_2 remoteConfig;
    private com.android.billingclient.api.b_2 billingClient;
    private List<Purchase> purchases;

    private void onAcknowledgeResult(com.android.billingclient.api.e_2 result) {
        if (result.b() == 0) {
            onBillingConnected(result);
        }
    }

    private void queryProductDetails() {
        final String str = this.remoteConfig.m("purchase_name");
        final List productList = new ArrayList();
        productList.add(com.android.billingclient.api.g_2.b_2.a().b(str).c("subs").a());
        com.android.billingclient.api.g_2 params = com.android.billingclient.api.g_2.a().b(productList).a();

        billingClient.e(params, new p1.e_2() {
            @Override
            public void a(com.android.billingclient.api.e_2 result, List<com.android.billingclient.api.f_2> list) {
                System.out.println(result);
                if (list == null || list.size() != productList.size()) {
                    ProductDetailsHolder.getInstance().setProductDetails(null);
                    return;
                }
                ProductDetailsHolder.getInstance().setProductDetails(list.get(0));
            }
        });
    }

    public void acknowledgePurchase(Purchase purchase) {
        p1.a_2 params = p1.a_2.b().b(purchase.b()).a();
        this.billingClient.a(params, result -> onAcknowledgeResult(result));
    }

    public void acknowledgePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            Iterator<Purchase> it = purchases.iterator();
            while (it.hasNext()) {
                acknowledgePurchase(it.next());
            }
        }
    }

    public void setAdsEnabled(boolean enabled) {
        getSharedPreferences("adad", 0).edit().putBoolean("ads_enabled", enabled).commit();
    }

    public abstract void onBillingConnected(com.android.billingclient.api.e_2 res);

    public abstract void onPurchasesUpdated(int responseCode, List<Purchase> purchases);

    public void launchPurchaseFlow(com.android.billingclient.api.f_2 productDetails) {
        if (productDetails == null) {
            return;
        }
        List<com.android.billingclient.api.d_2.b_2> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(com.android.billingclient.api.d_2.b_2.a().c(productDetails).b(productDetails.d().get(0).a()).a());
        com.android.billingclient.api.d_2 billingFlowParams = com.android.billingclient.api.d_2.a()
                .b(productDetailsParamsList)
                .a();

        this.billingClient.c(this, billingFlowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.remoteConfig = a_2.j();
            this.remoteConfig.u(new n_2.b_2().d(3500L).c());
            this.remoteConfig.w(R.xml.remote_config_defaults);
            this.remoteConfig.i();

            this.billingClient = com.android.billingclient.api.b_2.d(this)
                    .b()
                    .c(new p1.g_2() {
                        @Override
                        public void a(com.android.billingclient.api.e_2 result, List<Purchase> list) {
                            BaseBillingActivity.this.acknowledgePurchases(list);
                            if (result.b() == 0) {
                                BaseBillingActivity.this.setAdsEnabled(false);
                            }
                            BaseBillingActivity.this.onPurchasesUpdated(result.b(), list);
                        }
                    })
                    .a();

            this.billingClient.g(new p1.d_2() {
                private void onPurchasesQueried(com.android.billingclient.api.e_2 result, List list) {
                    if (result.b() == 0) {
                        BaseBillingActivity.this.purchases = list;
                    }
                }

                @Override
                public void a(com.android.billingclient.api.e_2 result) {
                    BaseBillingActivity.this.onStartupComplete();
                    BaseBillingActivity.this.queryProductDetails();
                    if (result.b() == 0) {
                        BaseBillingActivity.this.billingClient.f(p1.h_2.a()
                                .b("subs")
                                .a(), (queryResult, list) -> onPurchasesQueried(queryResult, list));
                    }
                }

                @Override
                public void b() {
                    System.out.println();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.android.billingclient.api.b_2 client = this.billingClient;
        if (client != null) {
            client.b();
        }
    }

    public abstract void onStartupComplete();
}
