/*
 * Binds quotes to rows with a tinted image, the quote text and copy, share and favorite buttons.
 * Button taps do no work here: each reports the row's adapter position and an action to the
 * QuoteActionListener, which reads the quote from its own list. The favorite button picks FAVORITE
 * or REMOVE_FAVORITE from the quote's current favorite flag, and bind sets its icon from that same
 * flag. hideFavorites is fixed per adapter, so either every row hides the favorite button or none
 * does.
 */
package app.quotes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Quote;
import app.quotes.QuoteActionListener;

import java.util.List;
import java.util.Random;

import np.com.blackspring.wordporn.R;

public class QuotesAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, so a caller that changes the list must call notifyDataSetChanged
     * afterwards.
     */
    public List<Quote> quotes;
    public QuoteActionListener listener;
    public Context context;
    public int[] colors = {R.color.colorOneText, R.color.colorTwoText, R.color.colorThreeText, R.color.colorFourText, R.color.colorFiveText, R.color.colorSixText};
    /**
     * When true, bind sets the favorite button GONE, and nothing here sets it back to VISIBLE.
     */
    public boolean hideFavorites;

    public QuotesAdapter(List<Quote> quotes, Context context, boolean hideFavorites, QuoteActionListener listener) {

        this.quotes = quotes;
        this.context = context;
        this.hideFavorites = hideFavorites;
        this.listener = listener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quotes_item, viewGroup, false);
        return new QuoteViewHolder(view);

    }

    /**
     * The cast holds because onCreateViewHolder only creates QuoteViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int position) {

        ((QuoteViewHolder) recyclerViewHolder).bind(position);

    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView quoteText;
        public ImageView copyButton;
        public ImageView shareButton;
        public ImageView favoriteButton;

        /**
         * Click listeners are attached once per holder and look up the position at tap time, so
         * they stay correct after the holder is recycled for another row.
         */
        public QuoteViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.quote);
            quoteText = itemView.findViewById(R.id.tv_quote);
            copyButton = itemView.findViewById(R.id.iv_copy);
            shareButton = itemView.findViewById(R.id.iv_share);
            favoriteButton = itemView.findViewById(R.id.iv_favorite);

            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition returns -1 while the row is pending a layout update, and
                    // such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    listener.onQuoteAction(getAdapterPosition(), QuoteActionListener.QuoteAction.COPY);

                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same stale-row guard as the copy button.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    listener.onQuoteAction(getAdapterPosition(), QuoteActionListener.QuoteAction.SHARE);

                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The action reflects the state before the tap, so a quote already marked
                    // favorite sends REMOVE_FAVORITE.
                    if (quotes.get(getAdapterPosition()).favorite) {

                        listener.onQuoteAction(getAdapterPosition(), QuoteActionListener.QuoteAction.REMOVE_FAVORITE);

                    } else {

                        listener.onQuoteAction(getAdapterPosition(), QuoteActionListener.QuoteAction.FAVORITE);

                    }

                }
            });

        }

        /**
         * Binds the quote at the position in quotes given by onBindViewHolder.
         */
        public void bind(int position) {

            // With six colors, nextInt(6) yields an index from 0 to 5, so each bind may give a row
            // a different tint than before.
            int tone = new Random().nextInt(colors.length);
            image.setColorFilter(ContextCompat.getColor(context, colors[tone]));
            quoteText.setText(quotes.get(position).text);

            if (hideFavorites) {

                favoriteButton.setVisibility(View.GONE);

            }

            // The icon follows the quote's flag, ic_favorite when favorite is true and
            // ic_not_favorite otherwise, and a recycled row has it overwritten on every bind.
            if (quotes.get(position).favorite) {

                favoriteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite));

            } else {

                favoriteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_not_favorite));

            }

        }

    }

}
