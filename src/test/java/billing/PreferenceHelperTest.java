/*
 * Checks that PreferenceHelper keeps plain counters and daily counts under separate keys, even
 * when both use the same name.
 */
package billing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void countersAndDailyCountsKeepTheirOwnKeys() {
        PreferenceHelper helper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // increment returns the new value, starting from 1.
        assertEquals(1, helper.increment("run"));
        assertEquals(2, helper.increment("run"));
        // The daily count of "run" starts at 1 even though the plain counter is already 2.
        assertEquals(1, helper.incrementDaily("run"));
        // addDailyCount returns the new total: 1 + 3 = 4.
        assertEquals(4, helper.addDailyCount("run", 3));
        assertEquals(4, helper.getDailyCount("run"));
        // Daily changes leave the plain counter at 2.
        assertEquals(2, helper.getInt("run"));
    }
}
