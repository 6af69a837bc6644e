/*
 * Parses text into a flat map keyed "section/key" and answers typed lookups from it, so load must
 * run before any getter. Lines before the first header go under the empty section: "a=0" is stored
 * as "/a". getInt, getRadixInt and getBoolean all read through getString. close empties the map.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Reads [SECTION] headers and key=value lines. A missing key, or a value that does not parse,
 * gives the caller's default.
 */
public class IniReader {
	private final HashMap<String, String> values = new HashMap<String, String>();

	/**
	 * Each line is trimmed first, so " size = 12" still yields key "size". A header test runs
	 * before the '=' test. A line with no '=' or with '=' at position 0 is skipped. A repeated key
	 * overwrites the earlier value. Only the first '=' splits the line, so "name=x=y" keeps "x=y".
	 */
	public void load(InputStream stream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		String section = "";
		for (String line; (line = reader.readLine()) != null; ) {
			line = line.trim();
			int equals = line.indexOf('=');
			if (line.startsWith("[") && line.endsWith("]"))
				section = line.substring(1, line.length() - 1);
			else if (equals > 0)
				values.put(section + "/" + line.substring(0, equals).trim(), line.substring(equals + 1).trim());
		} // end for
	} // end load

	/**
	 * Section and key must match exactly: "SYSTEM/size" and "COLOR/size" are separate entries.
	 */
	public String getString(String section, String key, String defaultValue) {
		String value = values.get(section + "/" + key);
		return ((value == null) ? defaultValue : value);
	} // end getString

	public int getInt(String section, String key, int defaultValue) { return (getRadixInt(section, key, defaultValue, 10)); }

	public int getRadixInt(String section, String key, int defaultValue, int radix) {
		// A missing key passes null to parseInt, which throws NumberFormatException, so a missing
		// key and a bad value both give the default. "FF00" fails in radix 10 but gives 0xFF00 in
		// radix 16.
		try { return (Integer.parseInt(getString(section, key, null), radix)); }
		catch (NumberFormatException exc) { return (defaultValue); }
	} // end getRadixInt

	public boolean getBoolean(String section, String key, boolean defaultValue) {
		// Only the exact texts "true" and "false" decide the result; a missing key or any other
		// value, such as "yes", returns defaultValue.
		String value = getString(section, key, "");
		return (value.equals("true") || (defaultValue && !value.equals("false")));
	} // end getBoolean

	public void close() { values.clear(); }
}
