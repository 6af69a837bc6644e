package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import java.io.IOException;
import java.util.Scanner;

/**
 * The settings read by the splash, and the actions of the menu screen.
 */
public class AppSettings {
	public static byte[] entryNameBytes, packedData;
	public static String bootSubtitle, musicName;
	public static boolean backgroundImage, useBackground, backgroundMusic, musicStarted;
	public static boolean centerHorizontal, centerVertical, showDivider;
	public static int textFontSize, menuFontSize;
	public static int backgroundColor, textColor, urlColor, menuColor, dividerColor;

	public static String readAsset(Context context, String name) throws IOException {
		Scanner scanner = new Scanner(context.getAssets().open(name), "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return (text);
	} // end readAsset

	/**
	 * Action 1 stops the music and closes the menu; action 2 opens the text of the entry at
	 * position.
	 */
	public void handleAction(Activity activity, int action, int position, String element) {
		switch (action) {
			case 1:
				SoundLoader.init();
				activity.finish();
				break;
			case 2:
				openText(activity, element, "txt/" + position + ".txt");
				break;
		} // end switch
	} // end handleAction

	public boolean handleAction(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				activity.startActivity(new Intent(activity, SettingsPage.class));
				return (true);
			case 2:
				openText(activity, item.getTitle().toString(), "sys/about.txt");
				return (true);
			case 3:
				handleAction(activity, 1, 0, null);
				return (true);
		} // end switch
		return (false);
	} // end handleAction

	private void openText(Activity activity, String title, String asset) {
		activity.startActivity(new Intent(activity, TextPage.class).putExtra("title", title).putExtra("asset", asset));
	} // end openText
}
