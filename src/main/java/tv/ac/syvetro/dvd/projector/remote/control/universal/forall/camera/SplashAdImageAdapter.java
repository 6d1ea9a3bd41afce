/*
 * Binds a list of Datum promo entries to grid tiles: each tile gets the entry's name, an image
 * that Picasso loads from imgurl, and a click that opens playurl with ACTION_VIEW.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Promo grid adapter: each tile shows an app's name and image, and a tap opens its store link.
 */
public class SplashAdImageAdapter extends RecyclerView.Adapter<SplashAdImageAdapter.ViewHolder> {
    private Context mContext;
    private List<Datum> mApps;

    SplashAdImageAdapter(Context context, List<Datum> apps) {
        mContext = context;
        // The list is kept, not copied, so the grid follows the caller's list; changes to it show
        // once the adapter is notified.
        mApps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.splash_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Datum app = mApps.get(position);
        holder.name.setText(app.getName());
        // Picasso loads the image off the main thread and sets it on the recycled ImageView when
        // ready, replacing any earlier request for that view.
        Picasso.with(mContext).load(app.getImgurl()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application's, so the store link opens in a new task.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so that binding doesn't search the view tree for every row.
         */
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ad_icon);
            name = itemView.findViewById(R.id.ad_name);
        }
    }
}
