package com.nordanix.ndgemhmdtyadpphxa1es8muk;

import java.nio.charset.StandardCharsets;

/**
 * The boot text is stored in UTF-8.
 */
public class StringDecoder {
	public static String decode(byte[] bytes) { return (new String(bytes, StandardCharsets.UTF_8)); }
}
