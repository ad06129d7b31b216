/*
 * Lists quotes in one of two modes. Given a CATEGORY_ID argument, it loads that category's quotes
 * once and hides the search box; without arguments the list starts empty and is refilled from
 * searchQuotes on every text change. Each query opens the QuoteDao and closes its helper right
 * after. Copy and share taps from QuotesAdapter come back through onQuoteAction, which reads the
 * quote at the given position from the same list the adapter shows.
 */
package app.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.QuoteDao;
import app.model.Quote;
import app.quotes.QuoteActionListener.QuoteAction;
import app.quotes.adapter.QuotesAdapter;

import java.util.ArrayList;
import java.util.List;

import np.com.blackspring.wordporn.R;

public class QuotesFragment extends Fragment implements QuoteActionListener {

    /**
     * Argument key. Given a category id, the page lists that category's quotes with no search box.
     */
    public static final String CATEGORY_ID = "categoryID";

    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     */
    public List<Quote> quotes;
    public QuotesAdapter adapter;
    public QuoteDao database;
    public RecyclerView recyclerView;
    public EditText searchText;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the helper once more when the fragment goes away, although each query already
        // closed it after use.
        database.helper.close();

    }

    @Override
    public void onQuoteAction(int position, QuoteAction action) {

        switch (action) {

            case COPY: {

                Context context = getContext();
                String quoteText = quotes.get(position).text;

                // getSystemService may return null, in which case the failure message is shown
                // instead.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", quoteText);
                String message;

                if (clipboard != null) {

                    clipboard.setPrimaryClip(clip);
                    message = "Quote has been copied.";

                } else {

                    message = "Quote couldn't be copied.";

                }

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                break;

            }

            case SHARE: {

                // An implicit ACTION_SEND with plain text lets the user pick any app that accepts
                // shared text.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, quotes.get(position).text);
                intent.setType("text/plain");

                startActivity(intent);
                break;

            }

            default: {

                break;

            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quotes_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        quotes = new ArrayList<>();
        // The DAO gets the application context, which outlives this fragment.
        database = new QuoteDao(getContext().getApplicationContext());

        searchText = view.findViewById(R.id.searchText);
        recyclerView = view.findViewById(R.id.quotesList);

        if (getArguments() != null) {

            searchText.setVisibility(View.GONE);
            database.open();
            quotes.addAll(database.getQuotes(getArguments().getInt(CATEGORY_ID)));
            database.helper.close();

        }

        // hideFavorites is true, so every row here hides its favorite button.
        adapter = new QuotesAdapter(quotes, getContext(), true, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on each keystroke: typing four letters issues four searches, each replacing
                // the whole list before the adapter is told to redraw.
                quotes.clear();

                database.open();
                quotes.addAll(database.searchQuotes(charSequence.toString()));
                database.helper.close();

                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

}
