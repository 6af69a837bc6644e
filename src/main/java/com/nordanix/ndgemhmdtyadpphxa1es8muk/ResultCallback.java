package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Activity;

/**
 * Receives the answer of a dialog: 1 for yes, 2 for no.
 */
public interface ResultCallback {
	void onResult(Activity activity, int result);
}
