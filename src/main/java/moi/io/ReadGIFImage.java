/*
 * Decodes a GIF stream with ImageIO and keeps its pixels as 0xRRGGBB values, top row first, marked
 * as 8-bit colour data.
 */
package moi.io;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import moi.ip.ImageInfo;

/**
 * Reads the first picture of a GIF stream.
 */
public class ReadGIFImage
{
	private ImageInfo imageInfo = new ImageInfo();
	private BufferedImage image;

	public ReadGIFImage(DataInputStream inputStream, String urlFileName)
	  throws IOException
	{
		// ImageIO.read returns null when no installed reader can decode the stream.
		image = ImageIO.read(inputStream);
		if ( image == null ) {
			throw new IOException("no GIF reader can decode this file");
		}
		imageInfo.format = "GIF";
		imageInfo.dataType = "8-bit color";
		imageInfo.bitDepth = 8;
		imageInfo.width = image.getWidth();
		imageInfo.height = image.getHeight();
		imageInfo.data = image.getRGB(0, 0, imageInfo.width, imageInfo.height, null, 0, imageInfo.width);
		for (int i = 0; i < imageInfo.data.length; i++) {
			// The alpha byte is cleared, so the data hold plain 0xRRGGBB values, as buildImage
			// expects for colour data.
			imageInfo.data[i] &= 0xFFFFFF;
		}
	}

	/**
	 * The picture read.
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
