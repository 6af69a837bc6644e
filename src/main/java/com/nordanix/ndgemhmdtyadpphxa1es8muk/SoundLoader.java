package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The background music: one looping player on an asset.
 */
public class SoundLoader {
	static MediaPlayer player;

	/**
	 * Releases any player, which stops the music.
	 */
	public static void init() {
		if (player != null) player.release();
		player = null;
	} // end init

	public static void load(Context context, String name) throws IOException {
		init();
		AssetFileDescriptor fd = context.getAssets().openFd(name);
		player = new MediaPlayer();
		player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		fd.close();
		player.setLooping(true);
		player.prepare();
	} // end load

	public static void play() { player.start(); }
}
