package com.nordanix.ndgemhmdtyadpphxa1es8muk;

/**
 * The boot asset. The constructor names it and its marker; NDGE.onCreate fills the rest.
 */
public class BootData {
	public static byte[] packedData, dataCopy, imageBytes, textBytes;

	public BootData() {
		AppSettings.entryNameBytes = "sys/boot.dat".getBytes();
		AppSettings.packedData = "NDGE".getBytes();
	} // end BootData
}
