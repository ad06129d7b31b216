/*
 * Copies the bundled quotes.sqlite asset into the app's databases directory until one copy has
 * succeeded, then, on the UI thread, opens QuoteDao, loads the categories into the home screen and
 * shows it. The "copied" preference guards the copy and is set only after every byte is written,
 * so a failed copy is tried again on a later run. The UI step runs whether the copy succeeded or
 * not.
 */
package app.quotes;

import android.content.Context;

import app.db.QuoteDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import np.com.blackspring.wordporn.MainActivity;

public class DatabaseCopier implements Runnable {

    public final MainActivity activity;

    public DatabaseCopier(MainActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run() {

        // the bundled database is copied out of the assets only once
        if (!activity.prefs.getBoolean("copied", false)) {

            Context context = activity.getApplicationContext();
            String dataDir = context.getApplicationInfo().dataDir;

            File databasesDirectory = new File(dataDir + "/databases");
            // mkdir returns false when the directory already exists, and that result is not
            // needed.
            databasesDirectory.mkdir();

            File file = new File(dataDir + "/databases/quotes.sqlite");

            InputStream input = null;
            OutputStream output = null;

            try {

                input = context.getAssets().open("quotes.sqlite");
                output = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int size = 0;

                // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes.
                while ((size = input.read(buffer)) > 0) {

                    output.write(buffer, 0, size);

                }

                output.flush();
                output.close();
                input.close();

                activity.prefs.edit().putBoolean("copied", true).apply();

            } catch (IOException e) {

                // The copied flag stays unset, so the copy is tried again on the next start. The
                // streams are closed here too.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException closeError) {
                }

            }

        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                activity.quoteDao = new QuoteDao(activity);
                activity.quoteDao.open();

                // HomeFragment.setCategories hands the list on to the grid.
                activity.homeFragment.setCategories(activity.quoteDao.getCategories());
                // Categories are stored before the fragment is shown, so CategoriesFragment finds
                // them when its view is built.
                activity.showFragment(activity.homeFragment);

            }
        });

    }

}
