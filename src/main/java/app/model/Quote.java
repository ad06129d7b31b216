package app.model;

/**
 * A quote row of the quotes database.
 */
public class Quote {

    public String text;
    /**
     * True when the row's favorite column holds a nonzero integer.
     */
    public boolean favorite;

    public Quote(String text, boolean favorite) {

        this.text = text;
        this.favorite = favorite;

    }

}
