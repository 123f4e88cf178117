/*
 * Writes a frame's image data as one FITS image: an ASCII header of 80-character cards padded to
 * 2880 bytes, then the samples, bottom row first, padded with zero bytes. For 16-bit data with
 * values above 32767, a BZERO of 32768 is written and subtracted so the values fit signed shorts.
 */
package moi.io;

import java.io.DataOutputStream;
import java.io.IOException;

import moi.gui.windows.ImageProcessingFrame;
import moi.ip.ImageInfo;

/**
 * Writes a frame's image data as one FITS image.
 */
public class WriteFITSImage
{
	private DataOutputStream outputStream;
	private ImageInfo imageInfo;

	public WriteFITSImage(DataOutputStream outputStream, ImageProcessingFrame imageProcessingFrame)
	{
		this.outputStream = outputStream;
		this.imageInfo = imageProcessingFrame.getImageInfo();
	}

	/**
	 * Write the header and the data, each padded to whole 2880-byte blocks.
	 */
	public void writeData()
	  throws IOException
	{
		int bzero = 0;
		// Only 16-bit data are checked; a value such as 40000 is then stored as 7232.
		for (int i = 0; i < imageInfo.data.length && imageInfo.bitDepth == 16; i++) {
			if ( imageInfo.data[i] > 32767 ) {
				bzero = 32768;
			}
		}
		StringBuilder header = new StringBuilder();
		header.append(card("SIMPLE", "T"));
		header.append(card("BITPIX", imageInfo.bitDepth));
		header.append(card("NAXIS", 2));
		header.append(card("NAXIS1", imageInfo.width));
		header.append(card("NAXIS2", imageInfo.height));
		if ( bzero != 0 ) {
			header.append(card("BZERO", bzero));
		}
		// END is padded to a full card, then the header is padded with spaces to a whole 2880-byte
		// block.
		header.append(String.format("%-80s", "END"));
		while ( header.length() % 2880 != 0 ) {
			header.append(' ');
		}
		outputStream.writeBytes(header.toString());

		// FITS rows run bottom up
		for (int y = imageInfo.height - 1; y >= 0; y--) {
			for (int x = 0; x < imageInfo.width; x++) {
				int value = imageInfo.data[y * imageInfo.width + x] - bzero;
				if ( imageInfo.bitDepth == 8 ) {
					outputStream.writeByte(value);
				} else if ( imageInfo.bitDepth == 16 ) {
					outputStream.writeShort(value);
				} else {
					outputStream.writeInt(value);
				}
			}
		}
		// For example, 3 by 2 values at 16 bits take 12 bytes, followed by 2868 zero bytes.
		int bytes = imageInfo.data.length * imageInfo.bitDepth / 8;
		outputStream.write(new byte[(2880 - bytes % 2880) % 2880]);
	}

	private static String card(String keyword, Object value)
	{
		// Keyword padded to 8 columns, "= ", value right-aligned in 20 columns, then 50 spaces,
		// giving 80 characters.
		return String.format("%-8s= %20s%50s", keyword, value, "");
	}
}
