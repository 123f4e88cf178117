package moi.ip;

import java.awt.image.BufferedImage;

import moi.gui.DocumentAdministration;
import moi.gui.windows.ImageProcessingFrame;

public class ImageProcessingUtilites
{
	/**
	 * Build a picture from image data: FITS values are scaled first, "8-bit color" data are
	 * RGB, other data grey levels.
	 */
	public static BufferedImage buildImage(ImageInfo imageInfo)
	{
		if ( imageInfo.format.equals("FITS") ) {
			// FITS data go through fitsS2GIF into a new ImageInfo; the one passed in is not
			// changed.
			imageInfo = fitsS2GIF(imageInfo);
		}
		boolean color = "8-bit color".equals(imageInfo.dataType);
		BufferedImage image = new BufferedImage(imageInfo.width, imageInfo.height, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < imageInfo.data.length; i++) {
			int value = imageInfo.data[i];
			if ( !color ) {
				// A grey level goes into all three channels, e.g. 0x80 becomes 0x808080; levels
				// above 255 would spill into other channels.
				value = (value << 16) | (value << 8) | value;
			}
			// Index i is column i % width, row i / width, top row first.
			image.setRGB(i % imageInfo.width, i / imageInfo.width, value);
		}
		return image;
	}

	/**
	 * New GIF image data with the FITS values scaled linearly from their minimum and maximum to
	 * 0-255; data type and bit depth are kept.
	 */
	public static ImageInfo fitsS2GIF(ImageInfo fitsInfo)
	{
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (int i = 0; i < fitsInfo.data.length; i++) {
			min = Math.min(min, fitsInfo.data[i]);
			max = Math.max(max, fitsInfo.data[i]);
		}
		ImageInfo gifInfo = new ImageInfo();
		gifInfo.format = "GIF";
		// The data type is kept, so grey FITS data stay grey in buildImage.
		gifInfo.dataType = fitsInfo.dataType;
		gifInfo.bitDepth = fitsInfo.bitDepth;
		gifInfo.width = fitsInfo.width;
		gifInfo.height = fitsInfo.height;
		gifInfo.data = new int[fitsInfo.data.length];
		// With all values equal, or no values, the loop does not run and every level stays 0, so
		// there is no division by zero.
		for (int i = 0; i < gifInfo.data.length && max > min; i++) {
			// long keeps 255 * (value - min) from overflowing; e.g. min 0, max 5000, value 1000
			// gives 51.
			gifInfo.data[i] = (int) (255L * ((long) fitsInfo.data[i] - min) / ((long) max - min));
		}
		return gifInfo;
	}

	/**
	 * Put image data and its picture into a frame, and show them.
	 */
	public static void createImage(ImageProcessingFrame imageProcessingFrame, ImageInfo imageInfo)
	{
		imageProcessingFrame.setImage(buildImage(imageInfo), imageInfo);
	}

	/**
	 * Open a copy of an RGB frame's picture as a new frame titled with the file name.
	 */
	public static void stackRGB2Image(ImageProcessingFrame imageProcessingFrame, String fileName)
	{
		try {
			// The clone has its own data array, so the new frame and the RGB frame share no
			// pixels.
			ImageInfo copy = (ImageInfo) imageProcessingFrame.getImageInfo().clone();
			DocumentAdministration.createSingleImageFrame(copy, fileName);
		} catch (CloneNotSupportedException cnse) {
			System.err.println("CloneNotSupportedException: "+cnse);
		}
	}
}
