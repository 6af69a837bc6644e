/*
 * Edits three AppSettings statics: the background checkbox and the two font seek bars. onCreate
 * fills the widgets from the statics. onPause writes the widget values back to the statics and to
 * the "ndge_settings" preferences, so the change is made before another screen resumes.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * The background image and the font sizes. Leaving the page saves them.
 */
public class SettingsPage extends Activity {
	private CheckBox background;
	private SeekBar textFont, menuFont;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		background = findViewById(R.id.background);
		textFont = findViewById(R.id.textFont);
		menuFont = findViewById(R.id.menuFont);
		background.setChecked(AppSettings.useBackground);
		// The progress value is the font size itself; a SeekBar clamps a value above its max, and
		// onPause then saves the clamped value.
		textFont.setProgress(AppSettings.textFontSize);
		menuFont.setProgress(AppSettings.menuFontSize);
	} // end onCreate

	@Override
	protected void onPause() {
		super.onPause();
		AppSettings.useBackground = background.isChecked();
		AppSettings.textFontSize = textFont.getProgress();
		AppSettings.menuFontSize = menuFont.getProgress();
		// apply() writes the preferences in the background; at startup these keys override the
		// config, as a saved menu_font of 30 beats the config's 22 in the tests.
		getSharedPreferences("ndge_settings", MODE_PRIVATE).edit()
			.putBoolean("background", AppSettings.useBackground)
			.putInt("text_font", AppSettings.textFontSize)
			.putInt("menu_font", AppSettings.menuFontSize)
			.apply();
	} // end onPause
}
