package np.com.blackspring.wordporn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity under Robolectric, the app's host here, as the launcher would,
 * lets DatabaseCopier finish and prints the category names on the first screen.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Launches MainActivity and returns it once DatabaseCopier has shown the home page.
     */
    public static MainActivity launch() throws InterruptedException {

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, as a real launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Waits up to 1000 × 10 ms, about 10 s, for the background copy. Idling each turn runs
        // whatever the copier posts to the main thread. On timeout the activity is returned with
        // quoteDao still null.
        for (int wait = 0; activity.quoteDao == null && wait < 1000; wait++) {

            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();

        }

        // One more idle lays out the home page that was shown after quoteDao was set.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;

    }

    /**
     * The texts that the list's rows show in their view textId, top to bottom.
     */
    public static List<String> texts(RecyclerView list, int textId) {

        List<String> texts = new ArrayList<>();

        // Counts only rows currently attached; rows scrolled out of view are left out.
        for (int row = 0; row < list.getChildCount(); row++) {

            texts.add(((TextView) list.getChildAt(row).findViewById(textId)).getText().toString());

        }

        return texts;

    }

    /**
     * A test method, so Robolectric supplies the Android environment that launch needs.
     */
    @Test
    public void main() throws InterruptedException {

        RecyclerView grid = launch().findViewById(R.id.categories);

        for (String name : texts(grid, R.id.tv_category_count)) {

            System.out.println(name);

        }

    }

}
