/*
 * Callback that receives the id and name of the category the user picked.
 */
package app.quotes;

public interface CategorySelectionListener {

    void onCategorySelected(int categoryID, String categoryName);

}
