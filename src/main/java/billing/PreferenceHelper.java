/*
 * Stores integer counters in the "ccc2" preferences and strings in any named preferences file.
 * Daily counters put the current day of year in front of the key, so each day uses a new entry and
 * earlier days' counts remain. Integer writes commit synchronously, while string writes apply in
 * the background.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class PreferenceHelper {
    private Context context;

    public PreferenceHelper(Context context) {
        this.context = context;
    }

    /**
     * Values run from 1 to 366; e.g. key "scan" on day 45 becomes "45scan", and that same entry
     * comes back on day 45 of the next year.
     */
    private int getDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    private void saveInt(String key, int theint) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("ccc2", Context.MODE_PRIVATE).edit();
        editor.putInt(key, theint);
        editor.commit();
    }

    public String getString(String prefName, String key, String defaultValue) {
        return this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Returns 0 when nothing has been stored for today.
     */
    public int getDailyCount(String key) {
        return getInt(getDayOfYear() + key);
    }

    public int getInt(String key) {
        return this.context.getSharedPreferences("ccc2", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public int incrementDaily(String key) {
        return addDailyCount(key, 1);
    }

    /**
     * Returns the new total; e.g. a stored 2 with num 3 saves and returns 5.
     */
    public int addDailyCount(String key, int num) {
        int count = getDailyCount(key) + num;
        putDailyInt(key, count);
        return count;
    }

    public int increment(String key) {
        int count = getInt(key) + 1;
        saveInt(key, count);
        return count;
    }

    public void putString(String prefName, String key, String val) {
        // apply writes in the background, so the change is seen in memory at once but is not yet
        // on disk.
        this.context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, val).apply();
    }

    public void putDailyInt(String key, int theInt) {
        saveInt(getDayOfYear() + key, theInt);
    }
}
