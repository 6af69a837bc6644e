package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks a yes or no question; "Ha" gives result 1 and "Yo'q" result 2. It cannot be cancelled.
 */
public class MusicPromptDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private final Activity activity;
	private ResultCallback callback;

	public MusicPromptDialog(Activity activity, String title, String message) {
		super(activity);
		this.activity = activity;
		setTitle(title);
		setMessage(message);
		setCancelable(false);
		setButton(BUTTON_POSITIVE, "Ha", this);
		setButton(BUTTON_NEGATIVE, "Yo'q", this);
	} // end MusicPromptDialog

	public void setCallback(ResultCallback callback) { this.callback = callback; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onResult(activity, (which == BUTTON_POSITIVE) ? 1 : 2);
	} // end onClick
}
