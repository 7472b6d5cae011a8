package com.example.cutebarbiedress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.cutebarbiedress.Activity.TestingActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds or 10 s have passed, while other threads answer. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The colour of a picture that the stand-in server serves. */
    static int servedColour(String name) {
        return BitmapFactory.decodeFile("stubs/server/images/" + name + ".jpg").getPixel(10, 10);
    }

    /** The colour that an image view shows, or 0 while it shows nothing. */
    static int shownColour(View image) {
        Drawable picture = ((ImageView) image).getDrawable();
        return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getPixel(10, 10) : 0;
    }

    /** Taps the grid's item at that position, as a finger would. */
    static void tap(RecyclerView grid, int position) {
        View item = grid.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Checks that the screen opened the viewer on the tapped picture, with both lists and its position. */
    static void assertOpenedViewer(Activity screen, int position, String[] images, String[] ids) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(images[position], intent.getStringExtra("key"));
        assertEquals(ids[position], intent.getStringExtra("id"));
        assertEquals(Arrays.asList(images), intent.getStringArrayListExtra("imagearray"));
        assertEquals(Arrays.asList(ids), intent.getStringArrayListExtra("idarray"));
        assertEquals(position, intent.getIntExtra("position", -1));
    }
}
