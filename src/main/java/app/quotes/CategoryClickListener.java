/*
 * Declares no methods; CategoriesAdapter casts it to CategoriesFragment to reach selectCategory.
 */
package app.quotes;

public interface CategoryClickListener {

}
