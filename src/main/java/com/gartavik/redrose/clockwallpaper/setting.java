/*
 * Shows a titled screen with two banner ads, a text that opens an interstitial, and a countdown
 * timer that keeps refreshing the ads. The timer is started in onCreate, cancelled in onStop and
 * on back, and started again in onRestart. On every tick it destroys and reloads both banners and
 * shows the interstitial if one is ready. Closing the interstitial requests the next one through
 * its listener.
 */
package com.gartavik.redrose.clockwallpaper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class setting extends AppCompatActivity {

	InterstitialAd interstitialAd;
	Toolbar toolbar;
	TextView titleText;
	AdView topAdView, bottomAdView;
	TextView clickableText;
	/**
	 * Created in onCreate before any lifecycle callback uses it. onStop, onRestart and
	 * onBackPressed all assume it is non-null.
	 */
	CountDownTimer refreshTimer;
	Context context;


	private void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void loadInterstitial(Context context) {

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
				requestAd();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancelling here stops queued ticks from reloading ads into an activity that is already
		// finishing.
		refreshTimer.cancel();
		finish();
	}

	// The timer runs only while the screen is shown.
	@Override
	protected void onStop() {
		super.onStop();
		refreshTimer.cancel();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// CountDownTimer.start begins the full countdown again rather than resuming, so returning
		// to the screen restarts the six-hour window.
		refreshTimer.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		context = this;
		this.toolbar = this.findViewById(R.id.toolbar);
		this.setSupportActionBar(this.toolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.titleText = this.findViewById(R.id.txt_title);
		this.getSupportActionBar().setTitle("Setting");
		this.toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		loadInterstitial(this);
		topAdView = this.findViewById(R.id.adView);
		bottomAdView = this.findViewById(R.id.adView1);

		clickableText = findViewById(R.id.textView);

		clickableText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the text has no effect until the preloaded interstitial has finished
				// loading.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});

		// (60000 * 6) * 60 = 21,600,000 ms, which is six hours, ticking every 10,000 ms. That
		// gives about 2,160 refreshes before onFinish runs.
		refreshTimer = new CountDownTimer((60000 * 6) * 60, 10000) {

			public void onTick(long millisUntilFinished) {
				// Each tick destroys both banners and looks up the same view ids again, so the
				// fields point at the layout's views before new requests are made.
				topAdView.destroy();
				bottomAdView.destroy();
				topAdView = findViewById(R.id.adView);
				bottomAdView = findViewById(R.id.adView1);

				topAdView.loadAd(new AdRequest.Builder().build());
				bottomAdView.loadAd(new AdRequest.Builder().build());

				// Because this check runs on every tick, a loaded interstitial can appear about
				// every ten seconds while the screen stays visible.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			public void onFinish() {
				// The final pass reloads the banners without destroying them first, and no further
				// timer restarts until onRestart.
				topAdView.loadAd(new AdRequest.Builder().build());
				bottomAdView.loadAd(new AdRequest.Builder().build());
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		}.start();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Routing the up arrow through onBackPressed also cancels the refresh timer before
				// the screen closes.
				this.onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
