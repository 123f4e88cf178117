/*
 * Reads a FITS header card by card, keeping BITPIX, NAXIS, the two axis sizes, BZERO and BSCALE,
 * then skips to the end of the header block. It accepts only two axes with BITPIX 8, 16 or 32;
 * then it reads the samples row by row, applies BZERO and BSCALE, and builds the picture. On
 * unsupported headers or cut-short data it prints a message and leaves the picture null.
 */
package moi.io;

import java.awt.Image;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import moi.ip.ImageInfo;
import moi.ip.ImageProcessingUtilites;

/**
 * Reads the primary image of a FITS stream: BITPIX 8, 16 or 32, two axes.
 */
public class ReadFITSImage
{
	private ImageInfo imageInfo = new ImageInfo();
	private Image image;

	public ReadFITSImage(DataInputStream inputStream)
	  throws IOException
	{
		int bitpix = 0, naxis = 0;
		double bzero = 0, bscale = 1;
		// A header card is 80 bytes.
		byte[] card = new byte[80];
		int cards = 0;
		String keyword;
		do {
			inputStream.readFully(card);
			cards++;
			String text = new String(card, "US-ASCII");
			// The keyword fills columns 1-8 and the value starts in column 11, after "= ".
			keyword = text.substring(0, 8).trim();
			String value = text.substring(10);
			// Anything after a slash is a comment on the card and is dropped.
			if ( value.indexOf('/') >= 0 ) {
				value = value.substring(0, value.indexOf('/'));
			}
			value = value.trim();
			if ( keyword.equals("BITPIX") ) {
				bitpix = Integer.parseInt(value);
			} else if ( keyword.equals("NAXIS") ) {
				naxis = Integer.parseInt(value);
			} else if ( keyword.equals("NAXIS1") ) {
				imageInfo.width = Integer.parseInt(value);
			} else if ( keyword.equals("NAXIS2") ) {
				imageInfo.height = Integer.parseInt(value);
			} else if ( keyword.equals("BZERO") ) {
				bzero = Double.parseDouble(value);
			} else if ( keyword.equals("BSCALE") ) {
				bscale = Double.parseDouble(value);
			}
		} while ( !keyword.equals("END") );
		// the header fills whole blocks of 36 cards
		inputStream.skipBytes(80 * ((36 - cards % 36) % 36));

		// Returning here leaves image null, which tells the caller the file could not be read.
		if ( bitpix != 8 && bitpix != 16 && bitpix != 32 ) {
			System.err.println("ReadFITSImage: BITPIX "+bitpix+" is not supported");
			return;
		}
		if ( naxis != 2 ) {
			System.err.println("ReadFITSImage: NAXIS "+naxis+" is not supported, only 2");
			return;
		}
		imageInfo.format = "FITS";
		imageInfo.dataType = bitpix+"-bit grayscale";
		imageInfo.bitDepth = bitpix;
		imageInfo.data = new int[imageInfo.width * imageInfo.height];
		try {
			// FITS rows run bottom up
			for (int y = imageInfo.height - 1; y >= 0; y--) {
				for (int x = 0; x < imageInfo.width; x++) {
					int raw;
					if ( bitpix == 8 ) {
						raw = inputStream.readUnsignedByte();
					} else if ( bitpix == 16 ) {
						// readShort is signed; BZERO 32768 lifts a raw -32767 to 1.
						raw = inputStream.readShort();
					} else {
						raw = inputStream.readInt();
					}
					// Rows are read from the last array row upward, so with BZERO 32768 and raw
					// rows 3,4 then 1,40000 the data become {1, 40000, 3, 4}.
					imageInfo.data[y * imageInfo.width + x] = (int) Math.round(bzero + bscale * raw);
				}
			}
		} catch (EOFException eofe) {
			// Data read so far stay in imageInfo, but image stays null.
			System.err.println("ReadFITSImage: the data are cut short");
			return;
		}
		image = ImageProcessingUtilites.buildImage(imageInfo);
	}

	/**
	 * The picture, or null if the file could not be read.
	 */
	public Image getImage()
	{
		return image;
	}

	/**
	 * The image data read.
	 */
	public ImageInfo getImageInfo()
	{
		return imageInfo;
	}
}
