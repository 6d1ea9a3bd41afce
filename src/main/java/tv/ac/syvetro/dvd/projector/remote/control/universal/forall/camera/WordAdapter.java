/*
 * Binds Word items to a given layout and filters them by text prefix. mWords is the list on show,
 * and mAllWords is a snapshot taken the first time a filter runs. Each search matches against the
 * snapshot, swaps the result into mWords and then notifies the view.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter of Word items for the home grids and the brand lists: the text goes in txt_pdt_name and
 * the image, when the Word has one, in image. getCount and getItem read mWords, which the filter
 * replaces.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    private int mLayout;
    private ArrayList<Word> mWords;
    private ArrayList<Word> mAllWords;

    WordAdapter(Context context, ArrayList<Word> words, int layout) {
        // The list also goes to ArrayAdapter, but count and items come from mWords, so a filter
        // result decides what is shown.
        super(context, 0, words);
        mLayout = layout;
        mWords = words;
    }

    @Override
    public int getCount() {
        return mWords.size();
    }

    @Override
    public Word getItem(int position) {
        return mWords.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // A recycled row is reused as it is; its text is set again every time, and so is its image
        // whenever the layout has one, so no old values remain.
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        Word word = getItem(position);
        TextView textView = listItemView.findViewById(R.id.txt_pdt_name);
        textView.setText(word.getmText());
        ImageView imageView = listItemView.findViewById(R.id.image);
        // Layouts without an image view skip this step; rows whose Word has no image hide the view
        // so a recycled row does not keep another word's picture.
        if (imageView != null) {
            if (word.hasImage()) {
                imageView.setImageResource(word.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        return listItemView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The first call keeps the full list, so every search starts from all the words.
                if (mAllWords == null) {
                    mAllWords = new ArrayList<Word>(mWords);
                }
                ArrayList<Word> filtered = new ArrayList<Word>();
                if (constraint == null || constraint.length() == 0) {
                    filtered = mAllWords;
                } else {
                    // Matching is a case-insensitive prefix test in the default locale: with
                    // Samsung, Sony and LG, "s" keeps Samsung and Sony, "SO" keeps Sony, and "g"
                    // keeps none.
                    String prefix = constraint.toString().toLowerCase(Locale.getDefault());
                    for (Word word : mAllWords) {
                        if (word.getmText().toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                            filtered.add(word);
                        }
                    }
                }
                results.count = filtered.size();
                results.values = filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread after performFiltering has run in the
                // background, so mWords changes only on the thread where the list reads it.
                mWords = (ArrayList<Word>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
