package com.example.cutebarbiedress;

import static com.example.cutebarbiedress.TestSupport.assertOpenedViewer;
import static com.example.cutebarbiedress.TestSupport.idleUntil;
import static com.example.cutebarbiedress.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.cutebarbiedress.Activity.FavListActivity;
import com.example.cutebarbiedress.LocalDataBase.DatabaseHelperFav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavListActivityTest {

    @Test
    public void saysSoWhenThereAreNoFavourites() {
        FavListActivity list = Robolectric.buildActivity(FavListActivity.class).setup().get();

        assertEquals(View.VISIBLE, list.findViewById(R.id.txt_msg).getVisibility());
    }

    @Test
    public void showsTheStoredFavouritesInTwoColumnsAndOpensTheTappedOne() throws Exception {
        DatabaseHelperFav favourites = new DatabaseHelperFav(RuntimeEnvironment.getApplication());
        favourites.addData(1, "lilac");
        favourites.addData(3, "teal");
        FavListActivity list = Robolectric.buildActivity(FavListActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview1);

        idleUntil(() -> grid.getChildCount() == 2);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.txt_msg).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        tap(grid, 1);
        assertOpenedViewer(list, 1, new String[]{"lilac", "teal"}, new String[]{"1", "3"});
    }
}
