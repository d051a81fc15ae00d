package com.gartavik.redrose.clockwallpaper;

import com.gartavik.redrose.clockwallpaper.preference.PreferenceStore;

/**
 * Lets the user pick the background that the wallpaper draws.
 */
public class BackgroundSelectionActivity extends SelectionActivity {

	public BackgroundSelectionActivity() {
		super(R.array.backgrounds);
	}

	@Override
	void save(int position) {
		// The saved index is looked up again in R.array.backgrounds each time the wallpaper draws
		// a frame.
		PreferenceStore.setBackground(this, position);
	}
}
