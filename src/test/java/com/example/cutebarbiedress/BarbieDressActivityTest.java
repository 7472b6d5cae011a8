package com.example.cutebarbiedress;

import static com.example.cutebarbiedress.TestSupport.assertOpenedViewer;
import static com.example.cutebarbiedress.TestSupport.idleUntil;
import static com.example.cutebarbiedress.TestSupport.servedColour;
import static com.example.cutebarbiedress.TestSupport.shownColour;
import static com.example.cutebarbiedress.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.cutebarbiedress.Activity.BarbieDressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarbieDressActivityTest {

    @Test
    public void showsTheServersPicturesInTwoColumnsAndOpensTheTappedOne() throws Exception {
        BarbieDressActivity gallery = Robolectric.buildActivity(BarbieDressActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerview1);

        String[] names = {"lilac", "pink", "teal"};
        idleUntil(() -> grid.getChildCount() == 3
                && IntStream.range(0, 3).allMatch(i -> shownColour(grid.getChildAt(i)) != 0));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(servedColour(names[i]), shownColour(grid.getLayoutManager().findViewByPosition(i)));
        }

        tap(grid, 1);
        assertOpenedViewer(gallery, 1, names, new String[]{"1", "2", "3"});
    }

    @Test
    public void saysSoWhenTheServerCannotListThePictures() throws Exception {
        ActivityController<BarbieDressActivity> controller = Robolectric.buildActivity(BarbieDressActivity.class);
        ReflectionHelpers.setField(controller.get(), "HTTP_JSON_URL", "https://images.example/missing.php");
        BarbieDressActivity gallery = controller.setup().get();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Dresses Not Loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gallery.findViewById(R.id.progressBar1).getVisibility());
    }
}
