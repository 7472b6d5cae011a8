/*
 * Patches the host, not the app: Robolectric 4.18.1's ShadowWallpaperManager names this class of
 * SDK 36, which SDK 35 lacks, and WallpaperManager.getInstance fails without it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
