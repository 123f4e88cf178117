package moi.io;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Tells the kind of image a stream holds, leaving the stream at its start.
 */
public class SniffImage
{
	private int imageType = -1;

	public SniffImage(DataInputStream inputStream)
	  throws IOException
	{
		byte[] head = new byte[6];
		// mark and reset put the stream back at its start, so the reader that follows sees the
		// whole file; this needs a stream that supports mark.
		inputStream.mark(head.length);
		// read gives -1 on an empty stream; that counts as no bytes, so the type stays -1.
		int length = Math.max(inputStream.read(head), 0);
		inputStream.reset();
		String start = new String(head, 0, length, "US-ASCII");
		if ( start.startsWith("SIMPLE") ) {
			imageType = 0;
		} else if ( start.startsWith("GIF8") ) {
			imageType = 1;
		}
	}

	/**
	 * The image type: 0 FITS, 1 GIF, -1 anything else.
	 */
	public int getImageType()
	{
		return imageType;
	}
}
