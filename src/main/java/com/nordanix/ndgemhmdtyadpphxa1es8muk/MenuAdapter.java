/*
 * Lists the menu strings in the stock one-line row. Each row is restyled from the AppSettings
 * statics whenever a row view is built, so changes to those statics reach every row built
 * afterwards.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Menu rows in the menu font size and color.
 */
public class MenuAdapter extends ArrayAdapter<String> {

	public MenuAdapter(Context context, String[] elements) { super(context, android.R.layout.simple_list_item_1, elements); }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView)super.getView(position, convertView, parent);
		view.setTextSize(AppSettings.menuFontSize);
		view.setTextColor(AppSettings.menuColor);
		// When centerHorizontal is false, the text stays vertically centered at the start of the
		// row.
		view.setGravity(AppSettings.centerHorizontal ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
		return (view);
	} // end getView
}
