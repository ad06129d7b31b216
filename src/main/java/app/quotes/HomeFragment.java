/*
 * Hosts a two-page ViewPager, with the categories grid on page 0 and quote search on page 1, plus
 * a button that switches between them. Its pages are child fragments, so they follow this
 * fragment's lifecycle. setCategories only forwards to the static store in CategoriesFragment, so
 * it can be called before this fragment has a view.
 */
package app.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.Category;
import app.quotes.adapter.HomePagerAdapter;

import java.util.List;

import np.com.blackspring.wordporn.R;

public class HomeFragment extends Fragment {

    public HomePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ImageView searchButton;


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        viewPager = view.findViewById(R.id.viewPager);
        searchButton = view.findViewById(R.id.search);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        // toggles between the categories page and the search page
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icon shows where the button goes next: moving to search sets the grid icon,
                // and moving back to the grid sets the search icon.
                if (viewPager.getCurrentItem() == 0) {

                    searchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_grid));
                    viewPager.setCurrentItem(1, true);

                } else {

                    searchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_search));
                    viewPager.setCurrentItem(0, true);

                }

            }
        });

    }

    public void setCategories(List<Category> loadedCategories) {

        CategoriesFragment.setCategories(loadedCategories);

    }

}
