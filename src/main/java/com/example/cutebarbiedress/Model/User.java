package com.example.cutebarbiedress.Model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values that one screen sets and a later task reads, kept in the app's SharedPreferences.
 */
public class User {

    private final SharedPreferences preferences;

    public User(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public String getAdapterimg() {
        return preferences.getString("adapterimg", "");
    }

    public void setAdapterimg(String adapterimg) {
        preferences.edit().putString("adapterimg", adapterimg).apply();
    }
}
