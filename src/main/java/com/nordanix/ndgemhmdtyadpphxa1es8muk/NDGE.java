/*
 * Runs the splash screen, then loads the app's settings. onCreate publishes this activity as
 * instance for openAsset and reads a boot asset. The asset holds a logo image and a text block,
 * and the text is split at '|' into a version line and a subtitle. When the fade animation ends,
 * onAnimationEnd fills AppSettings from sys/config.ini and saved preferences, then either asks
 * about music or goes straight to onResult. onResult may start the music, shows the packaged logo,
 * drops the boot data and schedules DelayedLaunchTask three seconds later.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class NDGE extends Activity implements Animation.AnimationListener, ResultCallback {
	public static AppSettings settings;

	/**
	 * Set in onCreate; openAsset and onAnimationEnd dereference it, so they only work after
	 * onCreate has run.
	 */
	public static NDGE instance;
	private ImageView logoView;
	private TextView versionView;
	private String bootText;

	public static InputStream openAsset(String name) throws IOException { return (instance.getResources().getAssets().open(name)); }

	@Override
	public final void onResult(Activity activity, int result) {
		// Result 1 starts the background music; any other result, such as 2 when music is off,
		// skips it. A failed load leaves musicStarted false, as onAnimationEnd reset it.
		switch (result) {
			case 1:
				try {
					SoundLoader.load(this, "snd/".concat(AppSettings.musicName));
					SoundLoader.play();
					AppSettings.musicStarted = true;
				} catch (IOException exc) { }
				break;
		} // end switch
		// Swaps the splash bitmap for the packaged logo and drops the boot views and data, which
		// nothing uses after this.
		logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		logoView.setImageResource(R.drawable.logo);
		logoView.clearAnimation();
		logoView.setAnimation(null);
		versionView.setVisibility(View.INVISIBLE);
		versionView = null;
		logoView = null;
		bootText = null;
		AppSettings.packedData = null;
		AppSettings.entryNameBytes = null;
		// java.util.Timer runs the task on its own thread after 3000 ms, not on the UI thread.
		// The task cancels the timer, so its thread ends.
		Timer timer = new Timer();
		timer.schedule(new DelayedLaunchTask(this, timer), 3000);
	} // end onResult

	@Override
	public void onAnimationEnd(Animation animation) {
		// Detaching the listener keeps this boot step from running again for the same animation.
		animation.setAnimationListener(null);
		try { Thread.sleep(2000); }
		catch (InterruptedException exc) { }

		// Reset first, so an unreadable config.ini leaves background and music off; an IOException
		// skips the rest of the config block.
		AppSettings.backgroundImage = false;
		AppSettings.useBackground = false;
		AppSettings.backgroundMusic = false;
		AppSettings.musicStarted = false;
		// The subtitle is the text after the first '|'; e.g. "1.0|Sub" gives "Sub", and with no
		// '|' indexOf returns -1, so the whole string is used.
		AppSettings.bootSubtitle = bootText.substring(bootText.indexOf('|') + 1);

		// Read system settings (sys/config.ini)
		try {
			InputStream stream = openAsset("sys/config.ini");
			IniReader reader = new IniReader();
			reader.load(stream);
			stream.close();
			AppSettings.textFontSize = reader.getInt("SYSTEM", "text_font", 15);
			AppSettings.menuFontSize = reader.getInt("SYSTEM", "menu_font", 20);
			AppSettings.centerHorizontal = reader.getBoolean("SYSTEM", "center_horizontal", true);
			AppSettings.centerVertical = reader.getBoolean("SYSTEM", "center_vertical", true);
			AppSettings.showDivider = reader.getBoolean("SYSTEM", "divider", true);
			AppSettings.backgroundImage = reader.getBoolean("SYSTEM", "background_image", false);
			AppSettings.backgroundMusic = reader.getBoolean("SYSTEM", "background_music", false);
			if (AppSettings.backgroundMusic)
				AppSettings.musicName = reader.getString("SYSTEM", "background_music_name", "music.mid");

			// Read color settings
			AppSettings.backgroundColor = reader.getRadixInt("COLOR", "background_color", 0, 16) | 0xFF000000;
			AppSettings.textColor = reader.getRadixInt("COLOR", "text_color", 0xFFFFFF, 16);
			AppSettings.urlColor = reader.getRadixInt("COLOR", "url_color", 0x9F, 16);
			AppSettings.menuColor = reader.getRadixInt("COLOR", "menu_color", 0xFFFFFF, 16) | 0xFF000000;
			AppSettings.dividerColor = reader.getRadixInt("COLOR", "divider_color", 0x1F1F1F, 16) | 0xFF000000;

			reader.close();
		} catch (IOException exc) { }

		// The config turns the background on here, but a saved "background" preference below can
		// still override it.
		if (AppSettings.backgroundImage) AppSettings.useBackground = true;

		// Preferences override only keys that were saved, so the config values stay as defaults.
		SharedPreferences preferences = instance.getSharedPreferences("ndge_settings", MODE_PRIVATE);
		if (preferences.contains("background"))
			AppSettings.useBackground = preferences.getBoolean("background", AppSettings.useBackground);
		if (preferences.contains("text_font"))
			AppSettings.textFontSize = preferences.getInt("text_font", AppSettings.textFontSize);
		if (preferences.contains("menu_font"))
			AppSettings.menuFontSize = preferences.getInt("menu_font", AppSettings.menuFontSize);

		// The prompt's callback delivers the user's answer to onResult; without music, onResult
		// runs at once with 2.
		if (AppSettings.backgroundMusic) {
			MusicPromptDialog dialog = new MusicPromptDialog(instance, null, "Musiqani yoqasizmi?");
			dialog.setCallback(this);
			dialog.show();
		} else
			onResult(this, 2);
	} // end onAnimationEnd

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		instance = this;
		new BootData();
		setContentView(R.layout.startup);
		try {
			// bootText first holds the asset name and is later replaced by the decoded text.
			bootText = new String(AppSettings.entryNameBytes);
			InputStream stream = openAsset(bootText);
			BootData.packedData = AppSettings.packedData;
			DataInputStream reader = new DataInputStream(stream);

			try {
				// Asset layout: an unsigned-short image length, a block as long as packedData, the
				// image bytes, then an unsigned-short text length and the text bytes.
				int imageSize = reader.readUnsignedShort();
				BootData.dataCopy = new byte[BootData.packedData.length];
				reader.read(BootData.dataCopy, 0, BootData.dataCopy.length);
				BootData.imageBytes = new byte[imageSize];
				reader.read(BootData.imageBytes, 0, BootData.imageBytes.length);
				BootData.textBytes = new byte[reader.readUnsignedShort()];
				reader.read(BootData.textBytes, 0, BootData.textBytes.length);
				reader.close();
				stream.close();
			} catch (IOException exc) { }

			SoundLoader.init();

			bootText = StringDecoder.decode(BootData.textBytes);

			// Show startup info
			versionView = findViewById(R.id.versionText);
			// The text before the first '|' is shown as the version line.
			versionView.setText(bootText.substring(0, bootText.indexOf('|')));
			logoView = findViewById(R.id.imageView);
			logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			logoView.setImageBitmap(BitmapFactory.decodeByteArray(BootData.imageBytes, 0, BootData.imageBytes.length));
			// Cleared once the bitmap and the text have been decoded from them.
			BootData.dataCopy = null;
			BootData.packedData = null;
			BootData.textBytes = null;
			BootData.imageBytes = null;

			Animation fadeInOut = AnimationUtils.loadAnimation(this, R.anim.alpha);
			// The listener's onAnimationEnd continues the boot sequence once the fade finishes.
			fadeInOut.setAnimationListener(this);
			logoView.setAnimation(fadeInOut);
			fadeInOut.start();
		} catch (IOException exc) { }
	} // end onCreate

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is ignored during the splash; other keys get their default handling.
		return ((keyCode == KeyEvent.KEYCODE_BACK) || (super.onKeyDown(keyCode, event)));
	} // end onKeyDown
}
