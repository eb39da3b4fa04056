/*
 * Touches the ProductDetailsHolder singleton once when the process starts, before any activity is
 * created.
 */
package logo.maker.text.everything;

import android.app.Application;

import billing.ProductDetailsHolder;

public class App extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        ProductDetailsHolder.getInstance();
    }
}
