/*
 * Robolectric tests that launch MainActivity through Start.launch, which waits until
 * DatabaseCopier has set quoteDao, then click and type into its views and check what the rows,
 * title, clipboard, toasts and started intents show. Work that a click or text change posts to the
 * main looper runs only when idle() drains it, so most steps are followed by idle() before views
 * are read. A second launch inside one test reuses the database file that the first launch copied.
 */
package np.com.blackspring.wordporn;

import static np.com.blackspring.wordporn.Start.launch;
import static np.com.blackspring.wordporn.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the app does, each driven from a launched MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The category names in id order, as getCategories returns them; each grid card shows its name
     * in tv_category_count.
     */
    static final List<String> CATEGORIES = Arrays.asList("Wisdom", "Courage", "Friendship", "Work");

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search button opens the search page, and the field is looked up only after idle() has
     * let that page appear; the second idle() lets the list show the rows for the new text before
     * it is returned.
     */
    static RecyclerView search(MainActivity activity, String text) {
        activity.findViewById(R.id.search).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.searchText)).setText(text);
        idle();
        return activity.findViewById(R.id.quotesList);
    }

    @Test
    public void firstLaunchCopiesTheDatabaseAndTheGridListsItsCategories() throws Exception {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.categories);

        assertTrue(activity.prefs.getBoolean("copied", false));
        assertEquals(CATEGORIES, texts(grid, R.id.tv_category_count));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The first card passes if its image carries any one of these six colours as an SRC_ATOP
        // filter, so the test does not depend on which colour that card is given.
        int[] tints = {R.color.colorOneText, R.color.colorTwoText, R.color.colorThreeText, R.color.colorFourText, R.color.colorFiveText, R.color.colorSixText};
        boolean tinted = false;
        for (int tint : tints) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(activity.getColor(tint), PorterDuff.Mode.SRC_ATOP);
            tinted |= filter.equals(((ImageView) grid.getChildAt(0).findViewById(R.id.quote)).getColorFilter());
        }
        assertTrue(tinted);

        // a later launch opens the copied file as it is, so a row added to it shows
        File copy = activity.getDatabasePath("quotes.sqlite");
        // Adds a fifth category with id 9 to the copied file; since ORDER BY id puts it last,
        // index 4 of the next grid is "Added" only if the second launch opens this file and does
        // not copy the asset over it.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        database.execSQL("INSERT INTO categories (id, name) VALUES (?, ?)", new Object[]{9, "Added"});
        database.close();

        RecyclerView laterGrid = launch().findViewById(R.id.categories);
        assertEquals("Added", texts(laterGrid, R.id.tv_category_count).get(4));
    }

    @Test
    public void copyThatFailsIsTriedAgainOnTheNextLaunch() throws Exception {
        // a directory where the copy should go makes the first copy fail
        File copy = RuntimeEnvironment.getApplication().getDatabasePath("quotes.sqlite");
        // mkdirs returns true only if it made the directory, which also proves no copy was there
        // yet.
        assertTrue(copy.mkdirs());
        try {
            // The launch may throw because a directory can't be opened as a database; the test
            // only needs it to finish.
            launch();
        } catch (RuntimeException cannotOpen) {
            // the database can't be opened either
        }

        // With the empty directory deleted, the next launch lists all four categories only if it
        // copies the file again.
        assertTrue(copy.delete());
        assertEquals(CATEGORIES, texts(launch().findViewById(R.id.categories), R.id.tv_category_count));
    }

    @Test
    public void tappedCategoryShowsItsQuotesAndBackShowsTheGrid() throws Exception {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.categories);
        // Child 1 is the second card, "Courage" in CATEGORIES order.
        grid.getChildAt(1).performClick();
        idle();

        assertEquals("Courage", activity.getTitle().toString());
        assertEquals(Arrays.asList("Fortune favors the bold.", "Courage is resistance to fear, mastery of fear, not absence of fear."),
                texts(activity.findViewById(R.id.quotesList), R.id.tv_quote));
        assertEquals(View.GONE, activity.findViewById(R.id.searchText).getVisibility());

        // Back pops the entry onCategorySelected added; at zero entries MainActivity's listener
        // sets the title back to the app label, "Quotes".
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(CATEGORIES, texts(activity.findViewById(R.id.categories), R.id.tv_category_count));
        assertEquals("Quotes", activity.getTitle().toString());
    }

    @Test
    public void searchButtonTogglesPagesAndItsIcon() throws Exception {
        MainActivity activity = launch();
        ImageView button = activity.findViewById(R.id.search);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // getCreatedFromResId gives the drawable resource the button's image was loaded from.
        assertEquals(R.drawable.ic_search, shadowOf(button.getDrawable()).getCreatedFromResId());

        // The page and icon change within the click itself, with no idle() between.
        button.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_grid, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.ic_search, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchListsMatchingQuotesAndNothingForNoMatch() throws Exception {
        MainActivity activity = launch();

        // SQLite's LIKE ignores ASCII case, so "FRIEND" finds the lowercase "friend"; the rows
        // come in id order.
        RecyclerView list = search(activity, "FRIEND");
        assertEquals(Arrays.asList("A friend to all is a friend to none.", "A friend is a second self."), texts(list, R.id.tv_quote));

        ((EditText) activity.findViewById(R.id.searchText)).setText("no such words");
        idle();
        // The same list object is read again and now has no rows.
        assertEquals(Collections.emptyList(), texts(list, R.id.tv_quote));
    }

    @Test
    public void copyPutsTheRowsQuoteOnTheClipboard() throws Exception {
        MainActivity activity = launch();
        View row = search(activity, "oaks").getChildAt(0);
        row.findViewById(R.id.iv_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Little strokes fell great oaks.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote has been copied.", ShadowToast.getTextOfLatestToast());

        // a tap on a row that awaits its layout after the list changed does nothing
        ((EditText) activity.findViewById(R.id.searchText)).setText("bold");
        // The text change above has not been idled, so the row still shows the oaks quote while
        // its list waits for layout.
        row.findViewById(R.id.iv_copy).performClick();
        row.findViewById(R.id.iv_favorite).performClick();
        // The clipboard keeps the first quote, so neither tap acted.
        assertEquals("Little strokes fell great oaks.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheRowsQuoteAsPlainText() throws Exception {
        MainActivity activity = launch();
        search(activity, "bold").getChildAt(0).findViewById(R.id.iv_share).performClick();

        // getNextStartedActivity returns the intent passed to startActivity, so the share must
        // start ACTION_SEND itself.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Fortune favors the bold.", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

}
