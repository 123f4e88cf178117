package moi.gui.windows;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import moi.ip.ImageInfo;

/**
 * A desktop frame that shows a picture and holds the data it was built from.
 */
public class ImageProcessingFrame extends JInternalFrame
{
	/**
	 * image and imageInfo are set together by setImage and always describe the same picture.
	 */
	private Image image;
	private ImageInfo imageInfo;
	private String filePath;
	private String fileName;
	private boolean dirty;
	private JLabel label = new JLabel();

	public ImageProcessingFrame(String title)
	{
		// Resizable and iconifiable, but with no close or maximize button of its own.
		super(title, true, false, false, true);
		// the file name starts as the title, so undo always has a name to match
		fileName = title;
		// The label sits in a scroll pane, so a picture larger than the frame can be scrolled.
		getContentPane().add(new JScrollPane(label));
	}

	/**
	 * Show a picture and keep the data it was built from.
	 */
	public void setImage(Image image, ImageInfo imageInfo)
	{
		// Both are kept as given, not copied, so later changes to imageInfo show through
		// getImageInfo.
		this.image = image;
		this.imageInfo = imageInfo;
		label.setIcon(new ImageIcon(image));
		repaint();
	}

	/**
	 * The picture shown.
	 */
	public Image getImage()
	{
		return image;
	}

	/**
	 * The data of the picture shown.
	 */
	public ImageInfo getImageInfo()
	{
		return imageInfo;
	}

	/**
	 * The path of the file this frame was read from or saved to.
	 */
	public String getFilePath()
	{
		return filePath;
	}

	/**
	 * Set the path of the file this frame was read from or saved to.
	 */
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	/**
	 * The name that matches this frame's undo snapshots.
	 */
	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Set the name that matches this frame's undo snapshots.
	 */
	public void setFileName(String fileName)
	{
		// Undo snapshots are matched by this name, so changing it changes which snapshots belong
		// to the frame.
		this.fileName = fileName;
	}

	/**
	 * Whether the frame holds changes not saved yet.
	 */
	public boolean getDirty()
	{
		return dirty;
	}

	/**
	 * Mark the frame as holding changes not saved yet, or not.
	 */
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}
}
