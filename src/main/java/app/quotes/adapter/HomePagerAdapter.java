/*
 * Supplies the two fixed home pages, built once in the constructor and returned on every getItem
 * call.
 */
package app.quotes.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.quotes.CategoriesFragment;
import app.quotes.QuotesFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public CategoriesFragment categoriesFragment;
    public QuotesFragment quotesFragment;

    public HomePagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed, and the other is held at STARTED.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        categoriesFragment = new CategoriesFragment();
        quotesFragment = new QuotesFragment();

    }

    @Override
    public Fragment getItem(int position) {

        // first page shows the categories grid, second the search
        return position == 0 ? categoriesFragment : quotesFragment;

    }

    @Override
    public int getCount() {
        // Must match the two cases getItem covers.
        return 2;
    }

}
