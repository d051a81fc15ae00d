/*
 * Hosts the app's settings screen, with a toolbar, a banner ad and an interstitial that is
 * preloaded in onCreate and requested again each time it is closed. Clock-style and background
 * taps show the interstitial if it is ready and open the matching selection screen. A size tap
 * opens a dialog whose seek bar writes the clock size into PreferenceStore on every change. The
 * menu button tries to open the system preview for MyWallpaperService and falls back to
 * SetWallpaperActivity.
 */
package com.gartavik.redrose.clockwallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;

import com.gartavik.redrose.clockwallpaper.preference.PreferenceStore;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends AppCompatActivity {
	private AdView adView;
	private Context context;
	Button clockStyleButton, sizeButton, backgroundButton, menuButton;
	Toolbar toolbar;
	InterstitialAd interstitialAd;
	/**
	 * Shared by all click handlers and replaced on each tap, so it only ever holds the most recent
	 * navigation request.
	 */
	Intent currentIntent;
	SeekBar seekBar;

	private void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void loadInterstitial(Context context) {

		// The ad request is issued before the listener is attached, so only closes after this call
		// trigger a reload.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.admob_inter));
		requestAd();

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdClosed() {
				// Preloads the next interstitial as soon as one is dismissed, so a later tap can
				// show it without waiting.
				requestAd();
			}
		});
	}

	public void showInterstitial() {
		// When no ad has finished loading, nothing is shown and the caller's navigation simply
		// proceeds.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsactivity);
		this.toolbar = this.findViewById(R.id.toolbar);
		this.setSupportActionBar(this.toolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		context = this;
		this.loadInterstitial(this);
		adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		clockStyleButton = this.findViewById(R.id.layoutClockStyle);
		sizeButton = this.findViewById(R.id.layoutSize);
		backgroundButton = this.findViewById(R.id.layoutBackground);
		menuButton = this.findViewById(R.id.btn_open_menu);

		clockStyleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInterstitial();
				currentIntent = new Intent(SettingActivity.this, ClockSelectionActivity.class);
				currentIntent.putExtra("menu_name", "Clock");
				startActivity(currentIntent);
			}
		});
		backgroundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInterstitial();
				currentIntent = new Intent(SettingActivity.this, BackgroundSelectionActivity.class);
				startActivity(currentIntent);
			}
		});


		sizeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				v.startAnimation(AnimationUtils.loadAnimation(SettingActivity.this, R.anim.anim_scale));

				Dialog dialog = new Dialog(SettingActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customseekbar);
				seekBar = dialog.findViewById(R.id.seekBar1);
				// The saved size is applied while the bar still has its default maximum, and
				// setMax(60) then clamps it. For example, a stored 30 shows at 30 of 60, while a
				// stored 80 is pulled down to 60.
				seekBar.setProgress(PreferenceStore.getClockSize(SettingActivity.this.getBaseContext()));
				seekBar.setMax(60);



				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
						// Each progress step is committed at once, so the wallpaper side sees the
						// new size without a separate save step. Dragging from 30 to 40 writes ten
						// values.
						PreferenceStore.setClockSize(SettingActivity.this.getBaseContext(), progressValue);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The dialog closes when the finger lifts. The last value written during
						// the drag remains stored.
						dialog.cancel();
					}
				});

				dialog.show();
			}
		});

		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The interstitial and the next activity are started one after the other, so the
				// ad can appear over the wallpaper preview.
				showInterstitial();

				try {
					currentIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					currentIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(SettingActivity.this, MyWallpaperService.class));
					startActivity(currentIntent);
				} catch (ActivityNotFoundException e) {
					// Reached when no activity handles the direct-preview action.
					// SetWallpaperActivity then tries the same action and, if that also fails, the
					// generic chooser.
					currentIntent = new Intent(SettingActivity.this, SetWallpaperActivity.class);
					startActivity(currentIntent);
				}


			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in onCreate finishes this screen and returns to the caller.
			case android.R.id.home:
				this.finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
