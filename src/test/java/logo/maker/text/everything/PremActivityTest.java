/*
 * Opens PremActivity under Robolectric with the billing client's test products and purchases set.
 * It checks the preview chosen from the intent extras, the price text built from pricing phases,
 * the pay and close buttons, the ads flag in preferences, and that Glide uses the generated
 * request manager. Each test sets its own products and purchases, and @After clears them.
 */
package logo.maker.text.everything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import billing.GlideRequestBuilder;
import billing.GlideRequestManager;
import billing.TextConfig;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.iambedant.text.OutlineTextView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import logo.maker.text.logo.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import runnableapps.imagetotext.R;

@RunWith(RobolectricTestRunner.class)
public class PremActivityTest {

    @After
    public void emptyStore() {
        // Clears products and purchases so one test's setup can't leak into the next.
        BillingClient.setTestProducts(Collections.emptyList());
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    private static void sell(PricingPhase... phases) {
        // With no phases the product is sold with no offers at all.
        List<ProductDetails.SubscriptionOfferDetails> offers = phases.length == 0 ? Collections.emptyList()
                : Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer", Arrays.asList(phases)));
        BillingClient.setTestProducts(Collections.singletonList(new ProductDetails("premium_subscription", offers)));
    }

    private static PremActivity open(Intent intent) {
        return Robolectric.buildActivity(PremActivity.class, intent).setup().get();
    }

    private static String price(PremActivity prem) {
        return ((TextView) prem.findViewById(R.id.price)).getText().toString();
    }

    private static boolean adsEnabled(PremActivity prem) {
        // An unset flag counts as ads enabled.
        return prem.getSharedPreferences("adad", 0).getBoolean("ads_enabled", true);
    }

    @Test
    public void previewFromTextAssetFileOrTempFile() throws Exception {
        PremActivity text = open(new Intent().putExtra("text", new TextConfig()));
        OutlineTextView outline = text.findViewById(R.id.outline_text);
        // A default TextConfig gives white text (-1 is 0xFFFFFFFF), left alignment and a typeface.
        assertEquals(-1, outline.getCurrentTextColor());
        assertEquals(Gravity.LEFT, outline.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertNotNull(outline.getTypeface());
        // Opening the screen once counts one "prem_open".
        assertEquals(1, text.createHelper().getInt("prem_open"));

        PremActivity asset = open(new Intent().putExtra("assetFile", "fonts/Insanibc.ttf"));
        // Glide keeps its request in the view's tag, and the request's text names the asset URL.
        Object request = ((ImageView) asset.findViewById(R.id.premium_image)).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request).contains("file:///android_asset/fonts/Insanibc.ttf"));

        File file = new File(MainActivityTest.picture("FILE").getPath());
        ImageView fromFile = open(new Intent().putExtra("file", file)).findViewById(R.id.premium_image);
        // A file preview loads asynchronously, so the test waits until a drawable appears.
        MainActivityTest.await(() -> fromFile.getDrawable() != null);

        PremActivity temp = open(new Intent());
        // The first open only provides the temp file's path; a 30x20 PNG is written there, and a
        // second empty-intent open shows it.
        images.BitmapFiles.save(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), temp.getTempFile(), Bitmap.CompressFormat.PNG);
        ImageView fromTemp = open(new Intent()).findViewById(R.id.premium_image);
        MainActivityTest.await(() -> fromTemp.getDrawable() != null);
    }

    @Test
    public void priceTextFromProductDetails() {
        // With no products the price reads "empty".
        assertEquals("empty", price(open(new Intent())));

        sell(new PricingPhase("P1M", "US$1.99"));
        PremActivity one = open(new Intent());
        // One phase is lowercased as "1 month  for us$1.99", with a double space, and the same
        // text fills option_1.
        assertEquals("1 month  for us$1.99", price(one));
        assertEquals("1 month  for us$1.99", ((TextView) one.findViewById(R.id.option_1)).getText().toString());

        sell(new PricingPhase("P1M", "Free"), new PricingPhase("P1Y", "US$9.99"));
        // Several phases start with " Next" and are joined with ", next".
        assertEquals(" Next 1 month  for free, next 1 year  for us$9.99", price(open(new Intent())));

        sell();
        // A product without offers closes the screen at once.
        assertTrue(open(new Intent()).isFinishing());
    }

    @Test
    public void payWithNothingBoughtKeepsScreenAndAds() {
        sell(new PricingPhase("P1M", "US$1.99"));
        PremActivity prem = open(new Intent());
        // Paying with nothing bought keeps the screen open and ads on; only close finishes it.
        prem.findViewById(R.id.pay).performClick();
        assertFalse(prem.isFinishing());
        assertTrue(adsEnabled(prem));
        prem.findViewById(R.id.close).performClick();
        assertTrue(prem.isFinishing());
    }

    @Test
    public void purchaseIsAcknowledgedAdsOffAndScreenFinishes() {
        sell(new PricingPhase("P1M", "US$1.99"));
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("token-1")));
        PremActivity prem = open(new Intent());
        // With a purchase present, paying turns ads off and closes the screen.
        prem.findViewById(R.id.pay).performClick();
        assertFalse(adsEnabled(prem));
        assertTrue(prem.isFinishing());
    }

    @Test
    public void glideUsesGeneratedRequestManager() {
        PremActivity prem = open(new Intent());
        assertTrue(Glide.with(prem) instanceof GlideRequestManager);
        // Loading through the generated manager gives a GlideRequestBuilder.
        assertTrue(Glide.with(prem).load(prem.getTempFile()) instanceof GlideRequestBuilder);
    }
}
