/*
 * Binds a list of categories to grid tiles, each showing the category name over an image tinted
 * with a color picked at random from six. A tile tap casts the listener to CategoriesFragment and
 * calls selectCategory with the row's adapter position. The holder is an inner class, so it reads
 * the adapter's categories, colors and context directly.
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

import app.model.Category;
import app.quotes.CategoriesFragment;
import app.quotes.CategoryClickListener;

import java.util.List;
import java.util.Random;

import np.com.blackspring.wordporn.R;

public class CategoriesAdapter extends RecyclerView.Adapter {

    public List<Category> categories;
    public CategoryClickListener listener;
    public Context context;
    /**
     * Color resource ids; bind picks one index in 0..5 each time a tile is bound.
     */
    public int[] colors = {R.color.colorOneText, R.color.colorTwoText, R.color.colorThreeText, R.color.colorFourText, R.color.colorFiveText, R.color.colorSixText};

    public CategoriesAdapter(List<Category> categories, Context context, CategoryClickListener listener) {

        this.categories = categories;
        this.listener = listener;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false);
        return new CategoryViewHolder(view);

    }

    /**
     * The cast holds because onCreateViewHolder only ever makes CategoryViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int position) {

        ((CategoryViewHolder) recyclerViewHolder).bind(position);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView nameText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.quote);
            nameText = itemView.findViewById(R.id.tv_category_count);

            // The listener must be a CategoriesFragment, or the cast throws ClassCastException.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((CategoriesFragment) listener).selectCategory(getAdapterPosition());

                }
            });

        }

        /**
         * Binds the category at the position given by onBindViewHolder.
         */
        public void bind(int position) {

            // A new tint is drawn on every bind, so a tile can change color when it is scrolled
            // back into view or rebound.
            int tone = new Random().nextInt(colors.length);
            image.setColorFilter(ContextCompat.getColor(context, colors[tone]));
            nameText.setText(categories.get(position).name);

        }

    }

}
