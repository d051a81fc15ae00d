/*
 * Builds a tappable list of the pictures in the array resource a subclass passes to the
 * constructor. Tapping one hands its index to the subclass's save and then closes the screen.
 */
package com.gartavik.redrose.clockwallpaper;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows every picture of one array resource; tapping one saves its position and closes the
 * screen. The title is the "menu_name" extra, else the screen's label.
 */
public abstract class SelectionActivity extends AppCompatActivity {
	private final int arrayId;

	SelectionActivity(int arrayId) {
		this.arrayId = arrayId;
	}

	abstract void save(int position);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selection);
		String menuName = getIntent().getStringExtra("menu_name");
		((TextView) findViewById(R.id.txt_title)).setText(menuName != null ? menuName : getTitle());

		LinearLayout list = findViewById(R.id.list);
		TypedArray pictures = getResources().obtainTypedArray(arrayId);
		for (int i = 0; i < pictures.length(); i++) {
			// The loop index is copied to a final local so each listener keeps its own position.
			final int position = i;
			ImageView picture = new ImageView(this);
			picture.setImageDrawable(pictures.getDrawable(i));
			// Padding is in pixels, 16 above and below each picture.
			picture.setPadding(0, 16, 0, 16);
			picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					save(position);
					finish();
				}
			});
			list.addView(picture);
		}
		// Recycling waits until every drawable has been read.
		pictures.recycle();
	}
}
