package com.example.cutebarbiedress.Adapter;

import android.content.Context;

import com.example.cutebarbiedress.Model.FavDataAdapterModel;

import java.util.List;

/**
 * Shows each favourite's picture, as the gallery's adapter does.
 */
public class FavRecyclerViewAdapter extends RecyclerViewAdapter {

    public FavRecyclerViewAdapter(List<FavDataAdapterModel> dataAdapters, Context context) {
        super(dataAdapters, context);
    }
}
