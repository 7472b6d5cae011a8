package com.example.cutebarbiedress;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.cutebarbiedress.Activity.HomeActivity;
import com.example.cutebarbiedress.Activity.SplashSreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashSreenActivityTest {

    private static void activeNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    /** A connected network with the type name that Android gives it, which Robolectric leaves out. */
    private static NetworkInfo connected(int type) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(type));
        return network;
    }

    /** Builds the splash, leaving out the permission request that it starts with. */
    private static SplashSreenActivity splash() {
        SplashSreenActivity splash = Robolectric.buildActivity(SplashSreenActivity.class).setup().get();
        shadowOf(splash).clearNextStartedActivities();
        return splash;
    }

    @Test
    public void opensHomeAfterThreeSecondsOnWifi() {
        activeNetwork(connected(ConnectivityManager.TYPE_WIFI));
        SplashSreenActivity splash = splash();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensNothingWithoutWifiOrMobileNetwork() {
        for (NetworkInfo network : new NetworkInfo[]{null, connected(ConnectivityManager.TYPE_ETHERNET)}) {
            activeNetwork(network);
            SplashSreenActivity splash = splash();

            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }
}
