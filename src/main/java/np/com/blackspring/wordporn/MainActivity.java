package np.com.blackspring.wordporn;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.db.QuoteDao;
import app.quotes.CategoriesFragment;
import app.quotes.CategorySelectionListener;
import app.quotes.DatabaseCopier;
import app.quotes.HomeFragment;
import app.quotes.QuotesFragment;

/**
 * The launcher's activity. DatabaseCopier fills quoteDao on a background thread, then shows the
 * home page. A tapped category shows its quotes above the home page; Back returns to it.
 */
public class MainActivity extends FragmentActivity implements CategorySelectionListener {

    public SharedPreferences prefs;
    public QuoteDao quoteDao;
    public HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        prefs = getPreferences(MODE_PRIVATE);
        homeFragment = new HomeFragment();
        // The listener is static, so category taps reach whichever activity was created last.
        CategoriesFragment.categorySelectionListener = this;

        // the title goes back to the app's name when Back leaves a category
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setTitle(getApplicationInfo().loadLabel(getPackageManager()));
            }
        });

        // The copy runs off the main thread, and quoteDao stays null until it is done. Nothing may
        // query before the home page is shown.
        new Thread(new DatabaseCopier(this)).start();

    }

    public void showFragment(Fragment fragment) {

        // There is no back stack entry here, so Back from this page leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

    }

    @Override
    public void onCategorySelected(int categoryID, String categoryName) {

        Bundle arguments = new Bundle();
        arguments.putInt(QuotesFragment.CATEGORY_ID, categoryID);
        QuotesFragment fragment = new QuotesFragment();
        fragment.setArguments(arguments);

        // The back stack listener in onCreate puts the app's name back once this entry is popped.
        setTitle(categoryName);
        // The back stack entry lets Back return to the page that was showing before the quotes.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();

    }

}
