/*
 * Paywall screen that previews the user's work, shows subscription pricing from
 * ProductDetailsHolder's product details, and starts the inherited launchPurchaseFlow when the pay
 * button is pressed. The preview comes from a serialized TextConfig under the "text" extra, else
 * an asset under "assetFile", else a File under "file", else getTempFile(). Each onCreate
 * increments the "prem_open" counter, which onBillingConnected reads to log a first-view event
 * before closing the screen.
 */
package logo.maker.text.everything;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iambedant.text.OutlineTextView;

import app.home.HomeActivity;
import billing.ProductDetailsHolder;
import billing.TextConfig;

import java.io.File;
import java.util.List;
import java.util.Locale;

import runnableapps.imagetotext.R;

public class PremActivity extends HomeActivity {

    private File imageFile;
    private RadioButton optionOne;
    /**
     * Records which source filled the preview; the getTempFile() fallback leaves it at "auto".
     */
    private String sourceType="auto";

    /**
     * Passes whatever product details the holder has at click time to the inherited purchase flow.
     */
    private void startPurchase() {

        launchPurchaseFlow(ProductDetailsHolder.getInstance().getProductDetails());

    }

    /**
     * Reads only the first subscription offer, and a null argument yields the literal "empty".
     * With several phases, each gets a prefix: phases P1W/Free then P1M/$4.99 give " Next 1 <week>
     * for free, next 1 <month>  for $4.99". Any exception, such as a product with no offers,
     * closes the screen and returns null.
     */
    private String buildPriceText(final ProductDetails productDetailsResult) {

        if (productDetailsResult == null) {
            return "empty";
        }

        try {

            final StringBuilder b = new StringBuilder();
            int pricingPhaseCount = productDetailsResult.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size();

            for (int i = 0; i < pricingPhaseCount; i++) {

                final ProductDetails.PricingPhase pricingPhase = productDetailsResult.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(i);

                if (pricingPhaseCount > 1) {
                    b.append(i == 0 ? " Next " : ", next ");
                }
                b.append(localizePeriodText(pricingPhase.getBillingPeriod()));
                b.append(" for ");
                // Locale.ROOT keeps the lower-casing independent of the device locale, so "Free"
                // becomes "free".
                b.append(pricingPhase.getFormattedPrice().toLowerCase(Locale.ROOT));
            }

            return b.toString();

        } catch (Exception e) {

            e.printStackTrace();
            finish();
            return null;
        }
    }

    // Turns a billing period such as "P1M" into localized readable text.
    private String localizePeriodText(String t) {


        // After the "P" is dropped, each unit letter becomes its localized word padded with
        // spaces: "P3D" gives "3 <days> " and "P1Y" gives "1 <year> ".
        t= t.replace("P",  "");
        t= t.replace("D",  " " + getString(R.string.days) + " ");
        t= t.replace("M",  " " + getString(R.string.month) + " ");
        t= t.replace("Y",  " " + getString(R.string.year) + " ");
        t= t.replace("W",  " " + getString(R.string.week) + " ");

        return t;
    }

    /**
     * Returns null when the intent has no extras or no "text" key; a value of another type under
     * that key throws ClassCastException.
     */
    private TextConfig getTextFromIntent() {

        if (getIntent() != null && getIntent().getExtras() != null) {

            return (TextConfig) getIntent().getExtras().getSerializable("text");
        }

        return null;
    }

    @Override
    public void onBillingConnected(com.android.billingclient.api.BillingResult billingResult) {

        // Code 0 is BillingClient's OK; on any other code the screen stays open.
        if (billingResult.getResponseCode() == 0) {

            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("purchase_" + Build.VERSION.SDK_INT, null);

            // These two events are logged only on API 30 (R) or newer, and the first-view event
            // only while "prem_open" is exactly 1.
            if(isSdkAtLeast(Build.VERSION_CODES.R)) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("purchase_fresh", null);

                if (createHelper().getInt("prem_open")==1) {
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("purchase_fresh_first_view", null);
                }
            }

            finish();
        }
    }

    @Override
    public void onPurchasesUpdated(int billingClientResult, List<Purchase> purchases) {
        super.onPurchasesUpdated(billingClientResult, purchases);

        if (billingClientResult == 0) {

            Bundle bundle = new Bundle();
            bundle.putInt("prem_open", createHelper().getInt("prem_open"));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        logEvent("open_prem_activity");

        setContentView(R.layout.act_prem);

        // Counts each opening of this screen; onBillingConnected and onPurchasesUpdated read the
        // same key.
        createHelper().increment("prem_open");

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("premium_back_pressed", null);
                finish();

            }
        });

        // A text preview takes priority over any image, and in that case the image view is never
        // loaded.
        TextConfig config = getTextFromIntent();
        if (config != null) {

            sourceType="text";
            OutlineTextView textView = findViewById(R.id.outline_text);
            textView.setText(config.getText());
            textView.setTypeface(loadTypeface(config.getFontPath()));
            textView.setTextColor(config.getIndex());
            textView.setStrokeColor(config.getId());
            textView.setStrokeWidth(config.getSpacing());
            textView.setGravity(config.getMaxLines());

        }
        else {

            final ImageView imageView = findViewById(R.id.premium_image);

            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("assetFile") != null) {
                sourceType="assetFile";

                images.ImageViewLoader.load(this, imageView, "file:///android_asset/" + getIntent().getExtras().getString("assetFile"));

            } else {

                RequestBuilder<Drawable> req;

                if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable("file") != null) {

                    sourceType="file";

                    imageFile = (File) getIntent().getExtras().getSerializable("file");
                    req = com.bumptech.glide.Glide.with(PremActivity.this).load(imageFile);

                } else {

                    req = com.bumptech.glide.Glide.with(PremActivity.this).load(getTempFile());

                }

                // Both caches are bypassed, so a file rewritten at the same path shows its current
                // contents rather than a cached bitmap.
                req.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

            }
        }

        TextView header = findViewById(R.id.premium_header);

        TextView message = findViewById(R.id.message);
        // The second message string is shown first, and each line starts with a dash.
        message.setText("-" + getString(R.string.premium_message_line2)  + "\n" + "-" + getString(R.string.premium_message_line1));

        TextView priceText = findViewById(R.id.price);
        // If building the price fails, finish() has already been called and the view receives
        // null.
        priceText.setText(buildPriceText(ProductDetailsHolder.getInstance().getProductDetails()));
        priceText.setVisibility(View.VISIBLE);

        optionOne = findViewById(R.id.option_1);

        // The option shows the same price line, and its click listener is empty, so only the pay
        // button starts a purchase.
        optionOne.setText(buildPriceText(ProductDetailsHolder.getInstance().getProductDetails()));
        optionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Button pay = findViewById(R.id.pay);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEvent("prem_activity_pay_pressed");
                startPurchase();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();

        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("premium_on_stop", null);

    }
}
