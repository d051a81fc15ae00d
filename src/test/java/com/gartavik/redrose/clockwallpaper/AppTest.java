/*
 * Drives the app's screens under Robolectric and checks where each button leads, what
 * PreferenceStore holds and when screens finish. Helpers build activities through setup, click a
 * view, take the next started Intent from the activity's shadow and compare its target class.
 * Timing is checked by sleeping in real time or by idling the main looper for set amounts. The
 * wallpaper engine draws into a real bitmap under native graphics.
 */
package com.gartavik.redrose.clockwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.internal.view.BaseSurfaceHolder;
import com.gartavik.redrose.clockwallpaper.preference.PreferenceStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The Robolectric application, used for preferences, system services and the package manager.
	 */
	private final Application context = RuntimeEnvironment.getApplication();

	private static <T extends Activity> T open(Class<T> screen) {
		// setup takes the activity through create, start and resume, so views and listeners exist
		// when a test uses them.
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static Intent click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		// Each call consumes the oldest started Intent, so successive clicks are checked one at a
		// time.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private static void assertPicksThisWallpaper(Intent intent) {
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(MyWallpaperService.class.getName(), intent.<ComponentName>getParcelableExtra(
				WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
	}

	@Test
	public void splashOpensMainAfterThreeSecondsWithOrWithoutNetwork() throws Exception {
		SplashActivity splash = open(SplashActivity.class);
		// With a network the splash's 3 s runs in real time, so the test sleeps past it and then
		// runs what the main looper has queued.
		Thread.sleep(3300);
		idleMainLooper();
		assertOpens(MainActivity.class, shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());

		// A null active network sends the splash down its looper-timed path.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		splash = open(SplashActivity.class);
		// An ad that loads later is not shown.
		ReflectionHelpers.<AdListener>getField(splash.interstitialAd, "listener").onAdLoaded();
		// 2900 ms of looper time start nothing, and the next 100 ms reach the 3 s mark and open
		// the main screen.
		idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertOpens(MainActivity.class, shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenButtonsOpenTheirScreens() {
		MainActivity main = open(MainActivity.class);
		assertOpens(SettingActivity.class, click(main, R.id.btn_clock_settings));
		assertOpens(setting.class, click(main, R.id.btn_setting));
	}

	@Test
	public void settingsHubButtonsLeadWhereTheySayAndUpFinishes() {
		SettingActivity hub = open(SettingActivity.class);
		Intent clock = click(hub, R.id.layoutClockStyle);
		assertOpens(ClockSelectionActivity.class, clock);
		// The clock entry passes its title as the menu_name extra.
		assertEquals("Clock", clock.getStringExtra("menu_name"));
		assertOpens(BackgroundSelectionActivity.class, click(hub, R.id.layoutBackground));
		assertPicksThisWallpaper(click(hub, R.id.btn_open_menu));
		// With no picker, the click falls back to the trampoline.
		shadowOf(context).checkActivities(true);
		// checkActivities makes starting an unresolvable Intent throw, and here nothing resolves
		// the picker.
		assertOpens(SetWallpaperActivity.class, click(hub, R.id.btn_open_menu));

		// The toolbar's only button is the up arrow.
		Toolbar toolbar = hub.findViewById(R.id.toolbar);
		// Clicking every child reaches the up arrow without looking it up by id.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			toolbar.getChildAt(i).performClick();
		}
		assertTrue(hub.isFinishing());
	}

	@Test
	public void clockSizeDialogShowsStoredSizeSavesEachStepAndClosesOnRelease() {
		open(SettingActivity.class).findViewById(R.id.layoutSize).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar seekBar = dialog.findViewById(R.id.seekBar1);
		// With nothing stored yet, the seek bar starts at 30.
		assertEquals(30, seekBar.getProgress());
		seekBar.setProgress(45);
		// setProgress fires the change listener, which stores each value at once.
		assertEquals(45, PreferenceStore.getClockSize(context));
		assertTrue(dialog.isShowing());
		// The stop-tracking callback is called directly because setProgress does not simulate a
		// touch.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tappingAPictureSavesItsPositionAndCloses() {
		ClockSelectionActivity clocks = Robolectric.buildActivity(ClockSelectionActivity.class,
				new Intent(context, ClockSelectionActivity.class).putExtra("menu_name", "Clock")).setup().get();
		// The menu_name extra becomes the title text.
		assertEquals("Clock", ((TextView) clocks.findViewById(R.id.txt_title)).getText().toString());
		// The title comes first, then the pictures.
		((ViewGroup) clocks.findViewById(R.id.list)).getChildAt(2).performClick();
		// Child 2 of the list is picture position 1, since one view comes before the pictures.
		assertEquals(1, PreferenceStore.getClockStyle(context));
		assertTrue(clocks.isFinishing());

		BackgroundSelectionActivity backgrounds = open(BackgroundSelectionActivity.class);
		((ViewGroup) backgrounds.findViewById(R.id.list)).getChildAt(3).performClick();
		// Child 3 is position 2, and the clock style stays 1, so the two choices are stored
		// separately.
		assertEquals(2, PreferenceStore.getBackground(context));
		assertEquals(1, PreferenceStore.getClockStyle(context));
		assertTrue(backgrounds.isFinishing());
	}

	@Test
	public void setWallpaperAsksForThisWallpaperOrTheOlderChooserAndFinishesOnReturn() {
		SetWallpaperActivity activity = open(SetWallpaperActivity.class);
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertPicksThisWallpaper(picker);
		assertFalse(activity.isFinishing());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		// A cancelled result still finishes the activity.
		assertTrue(activity.isFinishing());

		Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		// Only the older chooser action resolves, so with activities checked the picker Intent
		// fails and the chooser is started instead.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(chooser, ShadowResolveInfo.newResolveInfo("", "android"));
		shadowOf(context).checkActivities(true);
		assertEquals(chooser.getAction(), shadowOf(open(SetWallpaperActivity.class)).getNextStartedActivity().getAction());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wallpaperDrawsChosenBackgroundAndFaceEachSecondWhileVisible() {
		// A 200 by 400 bitmap puts the centre at (100, 200); frames counts lockCanvas calls and is
		// an array so the anonymous Surface can change it.
		Bitmap screen = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
		int[] frames = {0};
		WallpaperService.Engine engine = Robolectric.buildService(MyWallpaperService.class).create().get().onCreateEngine();
		// Under Robolectric the holder is given a surface to draw on.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
			@Override public Canvas lockCanvas(Rect dirty) { frames[0]++; return new Canvas(screen); }
			@Override public void unlockCanvasAndPost(Canvas canvas) {}
		};
		// Expected pixel colours of background 1 and clock face 2.
		int background = Color.rgb(0x1B, 0x5E, 0x20), face = Color.rgb(0xF8, 0xBB, 0xD0);
		PreferenceStore.setBackground(context, 1);
		PreferenceStore.setClockStyle(context, 2);
		PreferenceStore.setClockSize(context, 0);
		// Becoming visible draws the first frame at once.
		engine.onVisibilityChanged(true);
		assertEquals(background, screen.getPixel(0, 0));
		// 88 px below and above the centre: past the hands of the largest face.
		assertEquals(background, screen.getPixel(100, 288));

		// Size 60 gives radius 200 * 80 / 168 = 95, so a point 88 px from the centre lies on the
		// face; size 0 gave 23.
		PreferenceStore.setClockSize(context, 60);
		// One second of looper time runs the frame posted by the first draw.
		idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(2, frames[0]);
		assertEquals(face, screen.getPixel(100, 288));
		assertEquals(face, screen.getPixel(100, 112));

		engine.onVisibilityChanged(false);
		// Hiding removed the pending frame, so five seconds add none.
		idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(2, frames[0]);
	}

	@Test
	public void settingScreenShowsItsTitleAndRefreshesOnlyWhileShown() {
		// ticks counts isLoaded calls on the ad swapped in below.
		int[] ticks = {0};
		var controller = Robolectric.buildActivity(setting.class).setup();
		setting screen = controller.get();
		screen.interstitialAd = new InterstitialAd(screen) {
			@Override
			public boolean isLoaded() {
				ticks[0]++;
				return false;
			}
		};
		assertEquals("Setting", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
		idleMainLooper(10, TimeUnit.SECONDS);
		// Ten seconds of looper time bring exactly one check.
		assertEquals(1, ticks[0]);
		controller.pause().stop();
		idleMainLooper(60, TimeUnit.SECONDS);
		// While stopped, the screen makes no checks over sixty seconds.
		assertEquals(1, ticks[0]);
		controller.restart().resume();
		idleMainLooper();
		// Resuming checks again straight away.
		assertEquals(2, ticks[0]);
	}
}
