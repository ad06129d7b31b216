/*
 * Shows the category list as a two-column grid and passes a tapped category's id and name to a
 * shared selection listener. The list and the listener are static, so every instance shares them,
 * and setCategories has to run before onViewCreated builds the adapter. A tap travels from the row
 * click in CategoriesAdapter to selectCategory, then on to categorySelectionListener.
 */
package app.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.quotes.adapter.CategoriesAdapter;

import java.util.ArrayList;
import java.util.List;

import np.com.blackspring.wordporn.R;

public class CategoriesFragment extends Fragment implements CategoryClickListener {

    public RecyclerView recyclerView;
    public CategoriesAdapter adapter;
    /**
     * Null until setCategories runs; the adapter built in onViewCreated keeps whichever list was
     * here at that moment.
     */
    public static List<Category> categories;
    /**
     * Never assigned in this class; selectCategory needs it set before the first tap.
     */
    public static CategorySelectionListener categorySelectionListener;

    public CategoriesFragment() {

    }

    /**
     * position is the adapter position, so it indexes the same list the adapter was given.
     */
    public void selectCategory(int position) {

        categorySelectionListener.onCategorySelected(categories.get(position).id, categories.get(position).name);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {

            adapter.notifyDataSetChanged();

        }

    }

    public static void setCategories(List<Category> loadedCategories) {

        // A fresh copy, so later changes to the caller's list do not reach the grid.
        categories = new ArrayList<>();
        categories.addAll(loadedCategories);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (getContext() == null) {

            return;

        }

        recyclerView = view.findViewById(R.id.categories);

        adapter = new CategoriesAdapter(categories, getContext(), this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

    }
}
