/*
 * Drives the app under Robolectric from the splash, through the music prompt, into the Menu, the
 * text pages and the settings page, using the bundled assets and config. The helpers chain: fade
 * builds the splash and advances the main looper, launch answers the prompt and waits for the
 * splash to finish, and menu builds a Menu from the intent that results. started and row then read
 * the views that were produced. The state being checked is held in the AppSettings and SoundLoader
 * statics, which the tests read directly.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Each job from the launcher's start of the splash. */
@RunWith(RobolectricTestRunner.class)
public class NDGETest {
	private NDGE splash;

	/**
	 * Every media source reports a 500 ms duration with no preparation delay, so the music asset
	 * can be prepared. Idling for 5 seconds lets the splash's timed steps run, so the prompt
	 * exists when launch looks for it.
	 */
	private void fade() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		splash = Robolectric.buildActivity(NDGE.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	/** Answers the music prompt and returns the splash's start of the Menu. */
	private Intent launch(int button) throws InterruptedException {
		fade();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The Menu is started from a Timer thread (DelayedLaunchTask), outside the main looper, so
		// the loop polls up to 50 times 100 ms. If time runs out, the returned intent may be null.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) Thread.sleep(100);
		return (shadowOf(splash).getNextStartedActivity());
	}

	private ActivityController<Menu> menu() throws InterruptedException {
		return (Robolectric.buildActivity(Menu.class, launch(AlertDialog.BUTTON_NEGATIVE)).setup());
	}

	private static TextView started(Activity from, String title) {
		// Builds a TextPage from the intent that the source activity last started; child 0 of the
		// content frame is the TextView that TextPage set as its content.
		Activity page = Robolectric.buildActivity(TextPage.class, shadowOf(from).getNextStartedActivity()).setup().get();
		assertEquals(title, page.getTitle());
		return ((TextView)((ViewGroup)page.findViewById(android.R.id.content)).getChildAt(0));
	}

	/**
	 * Builds row 0 fresh through the adapter, so it uses the current AppSettings values.
	 */
	private static TextView row(Menu menu) { return ((TextView)menu.getListAdapter().getView(0, null, menu.getListView())); }

	@Test
	public void splashShowsBootImageAndVersion() {
		// Uses create() alone, so no later lifecycle step or timing runs before the checks.
		NDGE activity = Robolectric.buildActivity(NDGE.class).create().get();
		assertEquals("1.0", ((TextView)activity.findViewById(R.id.versionText)).getText().toString());
		ImageView image = (ImageView)activity.findViewById(R.id.imageView);
		assertEquals(96, ((BitmapDrawable)image.getDrawable()).getBitmap().getWidth());
		assertNotNull(image.getAnimation());
	}

	@Test
	public void settingsLoadFromConfigThenPreferences() {
		// The saved menu_font of 30 must override the config, while the text font and colors come
		// from the config. backgroundColor carries alpha 0xFF and textColor has none.
		RuntimeEnvironment.getApplication().getSharedPreferences("ndge_settings", 0).edit().putInt("menu_font", 30).commit();
		fade();
		assertEquals(16, AppSettings.textFontSize);
		assertEquals(30, AppSettings.menuFontSize);
		assertEquals(0xFF102030, AppSettings.backgroundColor);
		assertEquals(0xF0F0F0, AppSettings.textColor);
	}

	@Test
	public void answeringYesPlaysTheMusic() throws InterruptedException {
		launch(AlertDialog.BUTTON_POSITIVE);
		ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Musiqani yoqasizmi?", prompt.getMessage().toString());
		assertFalse(prompt.isCancelable());
		assertTrue(AppSettings.musicStarted);
		assertTrue(SoundLoader.player.isPlaying() && SoundLoader.player.isLooping());
	}

	@Test
	public void answeringNoLaunchesTheMenu() throws InterruptedException {
		Intent intent = launch(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(splash.isFinishing());
		assertFalse(AppSettings.musicStarted);
		assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
		// The elements are the lines of txt/menu.txt; the logo extra is the boot subtitle.
		assertArrayEquals(new String[] {"Birinchi bob", "Ikkinchi bob"}, intent.getStringArrayExtra("elements"));
		assertEquals("Namuna kitob", intent.getStringExtra("logo"));
	}

	@Test
	public void menuShowsRowsInTheConfigLook() throws InterruptedException {
		Menu menu = menu().get();
		// getTextSize returns pixels, and it equals the config's 22 here, so one sp maps to one
		// pixel in this environment.
		assertEquals(22f, row(menu).getTextSize(), 0);
		assertEquals(0xFFFFFFFF, row(menu).getCurrentTextColor());
		assertEquals(Gravity.CENTER, row(menu).getGravity());
		assertEquals(R.drawable.background, shadowOf(menu.findViewById(R.id.menuLayout).getBackground()).getCreatedFromResId());
	}

	@Test
	public void rowOpensItsText() throws InterruptedException {
		Menu menu = menu().get();
		// Position 1 is the second element, "Ikkinchi bob". The page it opens carries that title,
		// and F0F0F0 made opaque shows as 0xFFF0F0F0.
		menu.getListView().performItemClick(null, 1, 1);
		TextView text = started(menu, "Ikkinchi bob");
		assertEquals("Ikkinchi bob matni.\n", text.getText().toString());
		assertEquals(0xFFF0F0F0, text.getCurrentTextColor());
	}

	@Test
	public void backAndExitStopTheMusicAndCloseTheMenu() throws InterruptedException {
		// The music is started first, so back can be seen releasing the player. A second Menu is
		// needed because the first is finishing; item 3 maps to action 1 in
		// AppSettings.handleAction.
		Intent intent = launch(AlertDialog.BUTTON_POSITIVE);
		Menu menu = Robolectric.buildActivity(Menu.class, intent).setup().get();
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(SoundLoader.player);
		assertTrue(menu.isFinishing());
		menu = Robolectric.buildActivity(Menu.class, intent).setup().get();
		shadowOf(menu).clickMenuItem(3);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutShowsItsTextWithLinks() throws InterruptedException {
		Menu menu = menu().get();
		// Item 2 opens "sys/about.txt" under the item's title. TextPage makes the link color
		// 80C0FF opaque.
		menu.onOptionsItemSelected(shadowOf(menu).getOptionsMenu().findItem(2));
		TextView text = started(menu, "Dastur haqida");
		assertEquals("https://example.org", text.getUrls()[0].getURL());
		assertEquals(0xFF80C0FF, text.getLinkTextColors().getDefaultColor());
	}

	@Test
	public void settingsAreSavedAndAppliedOnRestart() throws InterruptedException {
		// The seek bar starts at the loaded 22. Pausing the page saves 30 and an unchecked
		// background. After the restart, rows are built at 30, and the layout falls back to a
		// plain ColorDrawable.
		ActivityController<Menu> menu = menu();
		shadowOf(menu.get()).clickMenuItem(1);
		ActivityController<SettingsPage> page = Robolectric.buildActivity(SettingsPage.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
		SeekBar menuFont = (SeekBar)page.get().findViewById(R.id.menuFont);
		assertEquals(22, menuFont.getProgress());
		menuFont.setProgress(30);
		((CheckBox)page.get().findViewById(R.id.background)).setChecked(false);
		page.pause();
		menu.stop().restart();
		SharedPreferences saved = menu.get().getSharedPreferences("ndge_settings", 0);
		assertEquals(30, saved.getInt("menu_font", 0));
		assertFalse(saved.getBoolean("background", true));
		assertEquals(30f, row(menu.get()).getTextSize(), 0);
		assertTrue(menu.get().findViewById(R.id.menuLayout).getBackground() instanceof ColorDrawable);
	}
}
