/*
 * Combines three pictures into one colour picture, taking each pixel's red, green and blue from
 * its own picture.
 */
package moi.gui.windows;

import java.awt.image.BufferedImage;

import moi.ip.ImageInfo;
import moi.ip.ImageProcessingUtilites;

/**
 * A colour picture made of three pictures, one for each of red, green and blue.
 */
public class StackRGBImageFrame extends ImageProcessingFrame
{
	public StackRGBImageFrame(ImageInfo redImageInfo, ImageInfo greenImageInfo, ImageInfo blueImageInfo)
	{
		super("Stack(RGB)");
		BufferedImage red = ImageProcessingUtilites.buildImage(redImageInfo);
		BufferedImage green = ImageProcessingUtilites.buildImage(greenImageInfo);
		BufferedImage blue = ImageProcessingUtilites.buildImage(blueImageInfo);
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.format = "GIF";
		imageInfo.dataType = "8-bit color";
		imageInfo.bitDepth = 8;
		// The smallest width and height are used, so every getRGB call below stays inside all
		// three pictures.
		imageInfo.width = Math.min(red.getWidth(), Math.min(green.getWidth(), blue.getWidth()));
		imageInfo.height = Math.min(red.getHeight(), Math.min(green.getHeight(), blue.getHeight()));
		imageInfo.data = new int[imageInfo.width * imageInfo.height];
		for (int i = 0; i < imageInfo.data.length; i++) {
			int x = i % imageInfo.width;
			int y = i / imageInfo.width;
			// Each channel is masked from its picture; for grey slices 0/255, 255/0 and 0/255 the
			// two pixels become 0x00FF00 and 0xFF00FF.
			imageInfo.data[i] = (red.getRGB(x, y) & 0xFF0000)
				| (green.getRGB(x, y) & 0xFF00)
				| (blue.getRGB(x, y) & 0xFF);
		}
		setImage(ImageProcessingUtilites.buildImage(imageInfo), imageInfo);
		pack();
		setVisible(true);
	}
}
