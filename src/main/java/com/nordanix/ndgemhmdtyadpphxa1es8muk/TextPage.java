package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows the text of the asset named by the "asset" extra, with clickable web links.
 */
public class TextPage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		TextView view = new TextView(this);
		try { view.setText(AppSettings.readAsset(this, getIntent().getStringExtra("asset"))); }
		catch (IOException exc) { }
		view.setTextSize(AppSettings.textFontSize);
		// Text and url colors are stored without alpha, so they are made opaque here.
		view.setTextColor(AppSettings.textColor | 0xFF000000);
		view.setLinkTextColor(AppSettings.urlColor | 0xFF000000);
		// Linkify also sets the link movement method, which scrolls the text.
		Linkify.addLinks(view, Linkify.WEB_URLS);
		view.setBackgroundColor(AppSettings.backgroundColor);
		if (AppSettings.useBackground) view.setBackgroundResource(R.drawable.background);
		setContentView(view);
	} // end onCreate
}
