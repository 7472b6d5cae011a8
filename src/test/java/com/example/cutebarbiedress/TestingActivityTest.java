package com.example.cutebarbiedress;

import static com.example.cutebarbiedress.TestSupport.idleUntil;
import static com.example.cutebarbiedress.TestSupport.servedColour;
import static com.example.cutebarbiedress.TestSupport.shownColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.cutebarbiedress.Activity.TestingActivity;
import com.example.cutebarbiedress.LocalDataBase.DatabaseHelperFav;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The viewer, opened as the gallery opens it on the second of two pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestingActivityTest {

    private TestingActivity viewer;
    private DatabaseHelperFav favourites;

    @Before
    public void openDatabase() {
        favourites = new DatabaseHelperFav(RuntimeEnvironment.getApplication());
    }

    private void open(String picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestingActivity.class)
                .putExtra("key", picture)
                .putExtra("id", "2")
                .putStringArrayListExtra("imagearray", new ArrayList<>(Arrays.asList("lilac", picture)))
                .putStringArrayListExtra("idarray", new ArrayList<>(Arrays.asList("1", "2")))
                .putExtra("position", 1);
        viewer = Robolectric.buildActivity(TestingActivity.class, intent).setup().get();
    }

    /** How many favourites hold the picture on screen, id 2, under that name. */
    private int favouriteCount(String name) {
        int count = 0;
        for (Cursor rows = favourites.getData(); rows.moveToNext(); ) {
            count += rows.getInt(0) == 2 && rows.getString(1).equals(name) ? 1 : 0;
        }
        return count;
    }

    private static View pageOnScreen(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsThePictureAtThePositionItWasOpenedOn() throws Exception {
        open("pink");
        ViewPager pager = viewer.findViewById(R.id.pager);

        idleUntil(() -> shownColour(pageOnScreen(pager)) != 0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(servedColour("pink"), shownColour(pageOnScreen(pager)));
    }

    @Test
    public void heartAddsThePictureOnScreenToTheFavouritesAndRemovesIt() {
        open("pink");
        viewer.findViewById(R.id.hart).performClick();
        assertEquals(1, favouriteCount("pink"));
        viewer.findViewById(R.id.hart).performClick();
        assertFalse(favourites.getData().moveToNext());
    }

    @Test
    public void heartOnAnIdAlreadyStoredSaysUnfavorite() {
        favourites.addData(2, "renamed");
        open("pink");
        viewer.findViewById(R.id.hart).performClick();
        assertEquals("Unfavorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favouriteCount("renamed"));
    }

    @Test
    public void saveWritesTheDownloadedPictureToExternalStorage() throws Exception {
        open("pink");
        File folder = new File(Environment.getExternalStorageDirectory(), "CuteBarbieDress");
        viewer.findViewById(R.id.download).performClick();

        idleUntil(() -> "Image Saved To Gallary".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals(servedColour("pink"), BitmapFactory.decodeFile(saved[0].getPath()).getPixel(10, 10));
    }

    @Test
    public void shareStartsAChooserWithThePictureAsItsStream() throws Exception {
        open("pink");
        viewer.findViewById(R.id.share).performClick();

        idleUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void setMakesTheDownloadedPictureTheWallpaper() throws Exception {
        open("pink");
        WallpaperManager wallpaper = WallpaperManager.getInstance(viewer);
        viewer.findViewById(R.id.set_wallpaper).performClick();

        idleUntil(() -> "Set Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap set = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertEquals(servedColour("pink"), set.getPixel(10, 10));
    }

    @Test
    public void saveAndSetSaySoWhenThePictureCannotBeDownloaded() throws Exception {
        open("missing");
        viewer.findViewById(R.id.download).performClick();
        idleUntil(() -> "Image Not Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.set_wallpaper).performClick();
        idleUntil(() -> "Wallpaper Not Set".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wallpaper Not Set", ShadowToast.getTextOfLatestToast());
    }
}
