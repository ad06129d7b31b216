/*
 * Receives a quote row's adapter position and the button action tapped.
 */
package app.quotes;

public interface QuoteActionListener {

    enum QuoteAction {
        COPY,
        SHARE,
        FAVORITE,
        REMOVE_FAVORITE
    }

    void onQuoteAction(int position, QuoteAction action);

}
