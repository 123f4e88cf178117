/*
 * One undo snapshot: image data, its frame's file name, push time.
 */
package moi.gui;

import moi.ip.ImageInfo;

class UndoData 
{
	public ImageInfo imageInfo;
	public String imageFileName;
	public String timeMarker;
}
