package com.example.cutebarbiedress.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

/**
 * One full-screen page for each image name.
 */
public class CustomSwipeAdaper extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> images;
    private final ImageLoader imageLoader;

    public CustomSwipeAdaper(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        imageLoader = RecyclerViewAdapter.newImageLoader(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView image = new NetworkImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageUrl(RecyclerViewAdapter.imageUrl(images.get(position)), imageLoader);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
