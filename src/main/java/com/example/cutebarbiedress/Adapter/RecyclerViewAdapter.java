/*
 * Binds a list of models to a RecyclerView, giving each row a NetworkImageView that shows the
 * picture named by its model. The model's value is turned into a full address by imageUrl. Each
 * adapter builds its own Volley request queue and ImageLoader with a small in-memory cache, which
 * every bind hands to the view to fetch or reuse bitmaps.
 */
package com.example.cutebarbiedress.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.example.cutebarbiedress.Model.DataAdapterModel;
import com.example.cutebarbiedress.R;

import java.util.List;

/**
 * Shows each entry's picture, loaded with Volley from the image host.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Where an image name is served: the grids, the pager and TestingActivity's downloads all load
     * it from here.
     */
    public static String imageUrl(String name) {
        // For example, the name "dress1" becomes ".../image/dress1.jpg".
        return "https://media-host.example/image/" + name + ".jpg";
    }

    static ImageLoader newImageLoader(Context context) {
        // With the default sizeOf, this cache counts entries, not bytes, so it holds up to 20
        // bitmaps and evicts the least recently used beyond that.
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        return new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * The caller's list is kept as given, and both the item count and binding read it at call
     * time.
     */
    private final List<? extends DataAdapterModel> dataAdapters;
    private final ImageLoader imageLoader;

    public RecyclerViewAdapter(List<? extends DataAdapterModel> dataAdapters, Context context) {
        this.dataAdapters = dataAdapters;
        imageLoader = newImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so each bind points the same view at a new address.
        holder.image.setImageUrl(imageUrl(dataAdapters.get(position).getImageUrl()), imageLoader);
    }

    @Override
    public int getItemCount() {
        return dataAdapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final NetworkImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // This relies on the recyclerview_items layout holding a NetworkImageView with id
            // image.
            image = itemView.findViewById(R.id.image);
        }
    }
}
