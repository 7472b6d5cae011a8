package com.example.cutebarbiedress;

import static com.example.cutebarbiedress.TestSupport.idleUntil;
import static com.example.cutebarbiedress.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.cutebarbiedress.Activity.BarbieDressActivity;
import com.example.cutebarbiedress.Activity.TestingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BarbieDressActivityTest {

    @Test
    public void showsTheServersPicturesInTwoColumnsAndOpensTheTappedOne() throws Exception {
        BarbieDressActivity gallery = Robolectric.buildActivity(BarbieDressActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerview1);

        idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        tap(grid, 1);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pink", intent.getStringExtra("key"));
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals(Arrays.asList("lilac", "pink", "teal"), intent.getStringArrayListExtra("imagearray"));
        assertEquals(Arrays.asList("1", "2", "3"), intent.getStringArrayListExtra("idarray"));
        assertEquals(1, intent.getIntExtra("position", -1));
    }
}
