/*
 * A frame for one picture: it sets its file path and picture, sizes itself to the picture and
 * appears at once.
 */
package moi.gui.windows;

import java.awt.Image;

import moi.ip.ImageInfo;

/**
 * A frame showing one picture.
 */
public class SingleImageFrame extends ImageProcessingFrame
{
	public SingleImageFrame(Image image, String filePath, String title, ImageInfo imageInfo)
	{
		super(title);
		setFilePath(filePath);
		setImage(image, imageInfo);
		pack();
		setVisible(true);
	}
}
