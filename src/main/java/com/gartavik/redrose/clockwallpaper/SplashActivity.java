package com.gartavik.redrose.clockwallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Waits up to 3 seconds for an interstitial before moving on to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
	ProgressBar progressBar;
	private Context context;
	InterstitialAd interstitialAd;
	private boolean timedOut;
	private Timer timer;

	/**
	 * Builds a fresh request each time a load is needed.
	 */
	private void requestAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Counts a connection that is still being set up as available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		context = this;
		progressBar = findViewById(R.id.progBar);
		interstitialAd = new InterstitialAd(this);
		// Any failure in ad setup is ignored so the splash still reaches MainActivity via the
		// timeout below.
		try {
			interstitialAd.setAdUnitId(context.getString(R.string.admob_inter));
			interstitialAd.setAdListener(new AdListener() {
				// Ad loaded: it is shown only if the 3-second timer runs and has not already moved
				// on, and the timer is cancelled so MainActivity is not opened twice.
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (!timedOut && timer != null) {
						timedOut = true;
						timer.cancel();
						interstitialAd.show();
					}
				}

				@Override
				public void onAdClosed() {
					startActivity(new Intent(context, MainActivity.class));
					finish();
				}

			});
			requestAd();
		} catch (Exception e) {

		}

		// With no network no ad can load, so a plain delay is used and timer stays null.
		if (isNetworkAvailable()) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Marked on the main thread, like a loaded ad, so one moves on.
							if (!timedOut) {
								timedOut = true;
								startActivity(new Intent(context, MainActivity.class));
								finish();
							}
						}
					});

				}
			}, 3000);
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// This method will be executed once the timer is over
					startActivity(new Intent(context, MainActivity.class));
					finish();
				}
			}, 3000);
		}
	}


}
