/*
 * Paints a live wallpaper: once a second while visible, it fills the surface with the chosen
 * background, centres the chosen clock face at the stored size, and draws hour, minute and second
 * hands for the current time. draw reposts itself through the engine's handler, and a visibility
 * change cancels that post, so only a visible engine keeps the loop going.
 */
package com.gartavik.redrose.clockwallpaper;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.gartavik.redrose.clockwallpaper.preference.PreferenceStore;

import java.util.Calendar;

/**
 * Live wallpaper: the chosen clock face with its hands over the chosen background.
 */
public class MyWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	/**
	 * While visible, draws a frame each second; the choices are read again at each frame.
	 */
	class ClockEngine extends Engine {
		private final Handler handler = new Handler();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Runnable drawFrame = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Clearing first leaves at most one frame pending; when hidden, nothing is posted
			// again.
			handler.removeCallbacks(drawFrame);
			if (visible) {
				draw();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawFrame);
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas can return null when the surface is not ready; the next frame is still
			// scheduled below.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawClock(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.postDelayed(drawFrame, 1000);
		}

		private void drawClock(Canvas canvas) {
			int width = canvas.getWidth(), height = canvas.getHeight();
			Drawable background = picture(R.array.backgrounds, PreferenceStore.getBackground(MyWallpaperService.this));
			background.setBounds(0, 0, width, height);
			background.draw(canvas);

			// Size 0 still shows a small clock (a quarter of the width); 60 nearly fills it.
			int radius = Math.min(width, height) * (20 + PreferenceStore.getClockSize(MyWallpaperService.this)) / 168;
			int centerX = width / 2, centerY = height / 2;
			Drawable face = picture(R.array.clock_faces, PreferenceStore.getClockStyle(MyWallpaperService.this));
			// The face gets a square of side 2 * radius centred on the surface; on a 200 by 400
			// canvas at size 60 the radius is 200 * 80 / 168 = 95, so it spans x 5 to 195.
			face.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
			face.draw(canvas);

			Calendar now = Calendar.getInstance();
			int seconds = now.get(Calendar.SECOND);
			float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
			// Calendar.HOUR runs 0 to 11, so at 10:30:00 hours is 10.5 and the hour hand turns
			// 10.5 * 30 = 315 degrees.
			float hours = now.get(Calendar.HOUR) + minutes / 60f;
			paint.setColor(Color.BLACK);
			hand(canvas, centerX, centerY, hours * 30, radius * 0.5f, radius / 10f);
			hand(canvas, centerX, centerY, minutes * 6, radius * 0.8f, radius / 16f);
			paint.setColor(Color.parseColor("#B71C1C"));
			// The second hand uses whole seconds, so it jumps once per frame.
			hand(canvas, centerX, centerY, seconds * 6, radius * 0.9f, radius / 40f);
		}

		private void hand(Canvas canvas, int centerX, int centerY, float degrees, float length, float width) {
			double angle = Math.toRadians(degrees);
			paint.setStrokeWidth(width);
			// Angles run clockwise from twelve; y subtracts the cosine because canvas y grows
			// downward, so 90 degrees points right.
			canvas.drawLine(centerX, centerY, centerX + length * (float) Math.sin(angle),
					centerY - length * (float) Math.cos(angle), paint);
		}

		private Drawable picture(int arrayId, int position) {
			TypedArray pictures = getResources().obtainTypedArray(arrayId);
			Drawable picture = pictures.getDrawable(position);
			// The TypedArray is recycled once the drawable has been taken from it.
			pictures.recycle();
			return picture;
		}
	}
}
