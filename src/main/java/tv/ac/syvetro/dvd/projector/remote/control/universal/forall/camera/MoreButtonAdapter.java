/*
 * Adapter for MoreButton rows with prefix search. getCount, getItem and getView all read
 * mproducts, the list currently shown. The filter copies mproducts into mOriginalValues on its
 * first run, always filters that copy from then on, and publishes each result back into mproducts.
 * An empty or null constraint restores the full copy.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MoreButtonAdapter extends ArrayAdapter<MoreButton> implements Filterable  {

    private int mLayout;
    /**
     * Null until the first filter run copies the current mproducts into it; all later filtering
     * starts from this copy.
     */
    public ArrayList<MoreButton> mOriginalValues;
    public ArrayList<MoreButton> mproducts;

    MoreButtonAdapter(Context context, ArrayList<MoreButton> moreButtons, int layout) {
        // The superclass gets the same list with resource 0, but count and item lookup are
        // overridden to read mproducts, so after filtering they follow the filtered list.
        super(context, 0, moreButtons);
        mLayout = layout;
        mproducts = moreButtons;


    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift whenever the filter changes the list.
        return position;
    }

    @Override
    public int getCount() {
        return this.mproducts.size();
    }

    @Override
    public MoreButton getItem(int position) {
        return mproducts.get(position);


    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A recycled row is reused when given; otherwise a fresh one is inflated from mLayout.
        View listview = convertView;
        if (listview == null) {
            listview = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);

        }

        MoreButton moreButton = getItem(pos);

        // Each view is set only when the layout contains it, so one adapter can serve row layouts
        // with different views.
        TextView defaultTextView = listview.findViewById(R.id.default_text_view);

        if (defaultTextView != null && moreButton != null) {
            // Underscores become spaces here, so "VOL_UP" shows as "VOL UP", while txt_pdt_name
            // below shows the raw name.
            defaultTextView.setText(moreButton.getmButtonName().replaceAll("_"," "));
        }
        ImageView imageView = listview.findViewById(R.id.image);
        if (imageView != null && moreButton != null) {
            if (moreButton.hasImage()) {
                imageView.setImageResource(moreButton.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            }else {imageView.setVisibility(View.GONE);}
        }
        ImageView imageView1 = listview.findViewById(R.id.image1);
        if (imageView1 != null && moreButton != null) {
            imageView1.setImageResource(moreButton.getImageResourceId());

        }

        TextView textView = listview.findViewById(R.id.txt_pdt_name);
        if (textView != null && moreButton != null) {
            textView.setText(moreButton.getmButtonName());
        }


        return  listview;
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter now shows the filtered list; the unfiltered list is kept in
                // mOriginalValues.
                mproducts = (ArrayList<MoreButton>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<MoreButton> FilteredArrList = new ArrayList<MoreButton>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<MoreButton>(mproducts);
                }

                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // Matching ignores case and checks only the start of the name: constraint "vo"
                    // keeps "Volume_Up" and drops "Mute_Vol".
                    constraint = constraint.toString().toLowerCase(Locale.getDefault());
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        MoreButton data = mOriginalValues.get(i);
                        if (data.getmButtonName().toLowerCase(Locale.getDefault()).startsWith(constraint.toString())) {
                            FilteredArrList.add(data);
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }
}
