package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.content.Intent;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Ends the splash: starts the Menu with the lines of txt/menu.txt and the boot subtitle.
 */
public class DelayedLaunchTask extends TimerTask {
	private final NDGE splash;
	private final Timer timer;

	public DelayedLaunchTask(NDGE splash, Timer timer) { this.splash = splash; this.timer = timer; }

	@Override
	public void run() {
		NDGE.settings = new AppSettings();
		String[] elements = new String[0];
		try { elements = AppSettings.readAsset(splash, "txt/menu.txt").split("\r?\n"); }
		catch (IOException exc) { }
		splash.startActivity(new Intent(splash, Menu.class).putExtra("elements", elements).putExtra("logo", AppSettings.bootSubtitle));
		splash.finish();
		timer.cancel();
	} // end run
}
