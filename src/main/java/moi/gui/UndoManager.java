/*
 * Records and restores image state for undo through one buffer shared by every frame. saveData
 * stores a copy of the frame's image data with its file name. restoreData pops the newest snapshot
 * and redraws the frame from it only when the file names match.
 */
package moi.gui;

import java.awt.Toolkit;
import java.util.Objects;

import moi.gui.windows.ImageProcessingFrame;
import moi.ip.ImageInfo;
import moi.ip.ImageProcessingUtilites;

public class UndoManager 
{
	/**
	 * Also read by UndoBuffer, which then prints its whole stack on each push and pop.
	 */
	public static boolean debug = false;
	private static int MAX_UNDOS = 10; 
	private static UndoBuffer undoBuffer = new UndoBuffer(MAX_UNDOS); 
	
	public static void saveData(ImageProcessingFrame imageProcessingFrame)
	{
		try {
			UndoData undoData = new UndoData();
		    ImageInfo imageInfo = imageProcessingFrame.getImageInfo();
		    // The clone, not the frame's own object, is stored; if cloning fails the frame only
		    // beeps and nothing is pushed.
		    undoData.imageInfo =  (ImageInfo) imageInfo.clone();
		    undoData.imageFileName   =  imageProcessingFrame.getFileName();
 			if (debug) System.err.println(" undoData.imageFileName: "+undoData.imageFileName);
			undoBuffer.push(undoData);

		} catch (CloneNotSupportedException cnse) {
			Toolkit.getDefaultToolkit().beep();
			System.err.println("CloneNotSupportedException: "+cnse);
		}		
	}
	
	public static void restoreData(ImageProcessingFrame imageProcessingFrame)
	{
		if (!undoBuffer.empty()) {
	    	// The snapshot is popped even when the names below differ, and in that case it is
	    	// dropped without being applied.
	    	UndoData undoData = undoBuffer.pop();
	    	ImageInfo imageInfo = undoData.imageInfo;
			
	    	// DEBUG
	    	if ( (imageProcessingFrame.getFileName() == null) && UndoManager.debug) {
				System.err.println("UndoManager imageProcessingFrame.getFileName() = null, going ahead with restoreData anyways");
	    	} 
	    	// DEBUG
	    	if ( (undoData.imageFileName == null)  && UndoManager.debug) {
				System.err.println("UndoManager undoData.imageFileName = null, going ahead with restoreData anyways");
	    	} 

	    	// Snapshots are applied only to a frame whose file name matches; two null names match.
	    	if (Objects.equals(imageProcessingFrame.getFileName(), undoData.imageFileName)) {
				ImageProcessingUtilites.createImage(imageProcessingFrame, imageInfo);
	    	}
		} else {
			if (UndoManager.debug){ 
				System.err.println("Not data to restore, buffer is empty");
			}
		}
	}
}
