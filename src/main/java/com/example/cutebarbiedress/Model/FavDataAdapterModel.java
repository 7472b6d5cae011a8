package com.example.cutebarbiedress.Model;

/**
 * One picture of the favourites' grid: the image name stored in DatabaseHelperFav.
 */
public class FavDataAdapterModel extends DataAdapterModel {
}
