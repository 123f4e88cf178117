package moi.ip;

/**
 * The data of one picture: format "FITS" or "GIF", its type, depth, size, and its values
 * top row first.
 */
public class ImageInfo implements Cloneable
{
	public String format;
	public String dataType;
	public int bitDepth;
	public int width;
	public int height;
	public int[] data;

	/**
	 * A copy of this info with a copy of its data.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ImageInfo imageInfo = (ImageInfo) super.clone();
		// super.clone shares the array, so it is copied here; the copy can change without touching
		// the original.
		imageInfo.data = (int[]) data.clone();
		return imageInfo;
	}
}
