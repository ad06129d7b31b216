package app.model;

/**
 * A category row of the quotes database.
 */
public class Category {

    /**
     * The id that getQuotes takes to list this category's quotes.
     */
    public int id;
    public String name;

    public Category(int id, String name) {

        this.id = id;
        this.name = name;

    }

}
