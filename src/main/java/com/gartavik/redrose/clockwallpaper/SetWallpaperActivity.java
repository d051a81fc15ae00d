/*
 * Acts as a trampoline with no screen of its own: on creation it asks the system to open the
 * live-wallpaper picker, and it finishes as soon as that picker returns any result. On newer
 * platforms it points the picker straight at MyWallpaperService; otherwise, or when nothing
 * handles that request, it opens the general live-wallpaper chooser.
 */
package com.gartavik.redrose.clockwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class SetWallpaperActivity extends Activity {

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Finishing on any result code, whether the wallpaper was applied or cancelled, keeps this
        // empty activity from remaining on the back stack.
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent currentIntent = new Intent();

        // JELLY_BEAN is API 16, the first level with the direct-preview action and its component
        // extra; older devices only get the generic chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            currentIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The component is built from the Java package name and the class's canonical name, so
            // it names the service class inside this package.
            currentIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(
                    MyWallpaperService.class.getPackage().getName(), MyWallpaperService.class.getCanonicalName()));
        }
        else {
            currentIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        try {
            startActivityForResult(currentIntent, 0);
        } catch (ActivityNotFoundException e) {
            // The fallback is not wrapped in a try, so a device without the chooser throws from
            // onCreate.
            startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 0);
        }
    }
}
