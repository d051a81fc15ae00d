package com.gartavik.redrose.clockwallpaper;

import com.gartavik.redrose.clockwallpaper.preference.PreferenceStore;

/**
 * Lets the user pick the clock face that the wallpaper draws.
 */
public class ClockSelectionActivity extends SelectionActivity {

	public ClockSelectionActivity() {
		super(R.array.clock_faces);
	}

	@Override
	void save(int position) {
		// The saved index is looked up again in R.array.clock_faces each time the wallpaper draws
		// a frame.
		PreferenceStore.setClockStyle(this, position);
	}
}
