/*
 * Shows a list of strings from the launching intent, styled by the static AppSettings fields, and
 * passes every back press, list click and options-menu choice to NDGE.settings.handleAction.
 * onCreate reads the "elements", "logo" and "selected" extras and builds the list. onRestart
 * reapplies the background and rebuilds the adapter, keeping the scroll position. NDGE.settings
 * must be set before any input arrives.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public class Menu extends ListActivity {

	/**
	 * List entries in adapter order, so a clicked position indexes straight into this array for
	 * handleAction.
	 */
	private String[] elements;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// Extras are dereferenced without a check, so the launching intent must carry them.
		Bundle extras = getIntent().getExtras();
		elements = extras.getStringArray("elements");
		setTitle(extras.getString("logo"));
		ListView listView = getListView();
		listView.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout layout = findViewById(R.id.menuLayout);
		layout.setBackgroundColor(AppSettings.backgroundColor);

		// The background image replaces the plain color set just above, and a transparent cache
		// hint keeps scrolling from painting a solid cache color over it.
		if (AppSettings.useBackground) {
			listView.setCacheColorHint(Color.TRANSPARENT);
			layout.setBackgroundResource(R.drawable.background);
		} // end if

		if (AppSettings.showDivider) {
			listView.setDivider(new ColorDrawable(AppSettings.dividerColor));
			// A one-pixel divider in the configured color; a height of 0 in the else branch hides
			// dividers.
			listView.setDividerHeight(1);
		} else
			listView.setDividerHeight(0);

		if (AppSettings.centerVertical) {
			// When centered, the list wraps its content and sits at the layout's vertical center;
			// otherwise it fills the whole parent.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			listView.setLayoutParams(params);
		} else {
			listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		} // end if
		listView.destroyDrawingCache();
		setListAdapter(new MenuAdapter(this, elements));
		// If the "selected" key is absent, Bundle.getInt returns 0, so the list starts at the
		// first row.
		setSelection(extras.getInt("selected"));
	} // end onCreate

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Iltimos, kuting...");
		return(dialog);
	} // end onCreateDialog

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Item ids 1, 2 and 3 reach handleAction through the MenuItem in onOptionsItemSelected.
		menu.add(0, 1, 0, "Sozlamalar")
			.setIcon(R.drawable.ic_menu_preferences);
		menu.add(0, 2, 0, "Dastur haqida")
			.setIcon(R.drawable.ic_menu_info);
		menu.add(0, 3, 0, "Chiqish")
			.setIcon(R.drawable.ic_menu_close);
		return (super.onCreateOptionsMenu(menu));
	} // end onCreateOptionsMenu

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and reported as action 1 with position 0 and no element; other
		// keys keep their default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			NDGE.settings.handleAction(this, 1, 0, null);
		} else
			result = super.onKeyDown(keyCode, event);
		return (result);
	} // end onKeyDown

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// Action 2 carries both the clicked position and its string.
		NDGE.settings.handleAction(this, 2, position, elements[position]);
	} // onListItemClick

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return (NDGE.settings.handleAction(this, item));
	} // end onOptionsItemSelected

	@Override
	protected void onRestart() {
		super.onRestart();
		LinearLayout layout = findViewById(R.id.menuLayout);
		layout.setBackgroundColor(AppSettings.backgroundColor);
		ListView view = getListView();
		// Both positions are read before setListAdapter replaces the adapter and resets the list.
		int firstVisible = view.getFirstVisiblePosition();
		int selected = view.getSelectedItemPosition();
		if (AppSettings.useBackground) {
			view.setCacheColorHint(Color.TRANSPARENT);
			layout.setBackgroundResource(R.drawable.background);
		} // end if
		view.destroyDrawingCache();
		setListAdapter(new MenuAdapter(this, elements));
		// With no selection, getSelectedItemPosition returns -1, which is below any first visible
		// position; e.g. selected -1 and firstVisible 7 restore row 7.
		setSelection((selected < firstVisible) ? firstVisible : selected);
	} // end onRestart
}
