/*
 * Loads one inline config and checks section scoping, radix parsing, defaults on missing or bad
 * values, strict booleans, and values that contain '='.
 */
package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class IniReaderTest {
	@Test
	public void sectionsMissingKeysAndBadValues() throws IOException {
		IniReader reader = new IniReader();
		reader.load(new ByteArrayInputStream("a=0\n[SYSTEM]\n size = 12\nflag=yes\non=false\n[COLOR]\nsize=FF00\nname=x=y\n".getBytes()));
		assertEquals(12, reader.getInt("SYSTEM", "size", 5));
		assertEquals(0xFF00, reader.getRadixInt("COLOR", "size", 5, 16));
		// The same "FF00" falls back to the default in base 10.
		assertEquals(5, reader.getInt("COLOR", "size", 5));
		assertEquals(5, reader.getInt("SYSTEM", "missing", 5));
		// "a=0" comes before any header, so it lies under the empty section, not SYSTEM.
		assertEquals(5, reader.getInt("SYSTEM", "a", 5));
		// "yes" is neither "true" nor "false", so the default true comes back.
		assertTrue(reader.getBoolean("SYSTEM", "flag", true));
		assertFalse(reader.getBoolean("SYSTEM", "on", true));
		assertEquals("x=y", reader.getString("COLOR", "name", null));
	}
}
