/*
 * Boots the app from its launch Intent under Robolectric and waits out the splash in both real and
 * looper time. It then opens whichever screen the splash started and prints that screen's class
 * name and the text of every Button in its view tree.
 */
package com.gartavik.redrose.clockwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start (kept out of the test run by its name). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager's launch Intent names the app's launcher activity.
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// The splash's 3 s: real time with a network, looper time without.
		Thread.sleep(3500);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printButtons(screen.getWindow().getDecorView());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The class is loaded by the Intent's component name, so any started activity can be
		// opened, and the Intent is passed on so its extras arrive.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Walks the tree depth first in child order, printing each Button it reaches.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
