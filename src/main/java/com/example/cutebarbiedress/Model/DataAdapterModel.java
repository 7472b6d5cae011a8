package com.example.cutebarbiedress.Model;

/**
 * One picture of the gallery's grid: the image name that the server lists as img_url.
 */
public class DataAdapterModel {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
