/*
 * Robolectric tests of the saved-results side. The home grid lists saved pictures newest first and
 * opens ViewImageActivity, which shows the stored text, shares it, counts the share and deletes
 * the file. The result screen closes when it gets no file and pins a shortcut from its third
 * opening on, and the home activity's file filters sort names by extension. Files are written
 * straight into the results dir with their text put in the helper, and then pause and resume make
 * the grid read them again.
 */
package logo.maker.text.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeActivity;

import java.io.File;
import java.io.FileFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import runnableapps.imagetotext.R;

@RunWith(RobolectricTestRunner.class)
public class SavedResultsTest {

    /**
     * Writes a 40x40 JPEG under the given name and stores its text in the helper under "text" and
     * that name, which is the same pair main reads after recognition.
     */
    private static File save(HomeActivity home, String name, String text) throws Exception {
        File file = new File(home.getResultsDir(), name);
        images.BitmapFiles.save(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.JPEG);
        home.createHelper().putString("text", name, text);
        return file;
    }

    private static RecyclerView grid(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Measures and lays out a fixed 320x470 box, so the grid has bound its rows before the
        // test counts children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 470);
        return grid;
    }

    private static ViewImageActivity open(File file) {
        return Robolectric.buildActivity(ViewImageActivity.class, new Intent().putExtra("file", file)).setup().get();
    }

    @Test
    public void gridOpensResultWhichSharesAndDeletes() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        save(home.get(), "1000.jpg", "first text");
        // Setting this file's time five seconds into the future makes it the newest. Child 0
        // opening it then shows that the grid lists newest first.
        save(home.get(), "2000.jpg", "second text").setLastModified(System.currentTimeMillis() + 5000);
        // Pause and resume make the activity read the results dir again, which hides the empty
        // view.
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.empty).getVisibility());
        RecyclerView grid = grid(home.get());
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals("2000.jpg", ((File) opened.getSerializableExtra("file")).getName());
        ViewImageActivity result = Robolectric.buildActivity(ViewImageActivity.class, opened).setup().get();
        assertEquals("second text", ((TextView) result.findViewById(R.id.text)).getText().toString());

        result.findViewById(R.id.share_whatsapp).performClick();
        Intent send = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text starts with the stored text and a newline, and the share count kept in
        // the helper rises to 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("second text\n"));
        assertEquals(1, result.createHelper().getInt("share_pressed"));

        // Delete removes the file and closes the screen; after the next resume, the grid and the
        // dir each hold one entry.
        result.findViewById(R.id.delete).performClick();
        assertTrue(result.isFinishing());
        home.pause().resume();
        assertEquals(1, grid(home.get()).getChildCount());
        assertEquals(1, home.get().getResultsDir().listFiles().length);
    }

    @Test
    public void withoutFileExtraTheScreenCloses() {
        ViewImageActivity result = Robolectric.buildActivity(ViewImageActivity.class, new Intent()).setup().get();
        assertTrue(result.isFinishing());
    }

    @Test
    public void thirdOpeningPinsShortcutOthersAskForReview() throws Exception {
        File file = save(Robolectric.buildActivity(MainActivity.class).setup().get(), "3000.jpg", "text");
        // Each pass builds a fresh screen for the same file, so the count of openings is kept
        // outside the activity. No shortcut is pinned on openings 1 and 2, one is pinned from
        // opening 3 on, and the screen stays open every time.
        for (int opening = 1; opening <= 4; opening++) {
            ViewImageActivity result = open(file);
            shadowOf(Looper.getMainLooper()).idle();
            int pinned = result.getSystemService(ShortcutManager.class).getPinnedShortcuts().size();
            assertEquals("opening " + opening, opening >= 3 ? 1 : 0, pinned);
            assertFalse(result.isFinishing());
        }
    }

    @Test
    public void fileFiltersIgnoreCaseAndRejectFolders() throws Exception {
        HomeActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = home.getResultsDir();
        File folder = new File(dir, "folder.jpg");
        folder.mkdir();
        String[] names = {"a.JPG", "b.jpeg", "c.Png", "d.WEBP", "e.gif"};
        for (String name : names) {
            new File(dir, name).createNewFile();
        }
        // Rows are filters and columns are names. For example, c.Png is accepted by the image
        // filter and the JPEG/PNG filter but not by the WebP filter, and e.gif is accepted by
        // none.
        FileFilter[] filters = {home.imageFileFilter, home.jpegPngFileFilter, home.webpFileFilter};
        boolean[][] expected = {
                {true, true, true, true, false},
                {true, true, true, false, false},
                {false, false, false, true, false}};
        for (int f = 0; f < filters.length; f++) {
            // A directory named folder.jpg must be refused by every filter, despite its extension.
            assertFalse(filters[f].accept(folder));
            for (int n = 0; n < names.length; n++) {
                assertEquals(names[n], expected[f][n], filters[f].accept(new File(dir, names[n])));
            }
        }
    }
}
