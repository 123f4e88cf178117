/*
 * Checks that restoring after a save and an image replacement brings back the earlier pixel, that
 * a snapshot saved for another frame leaves this frame unchanged, and that only the newest ten
 * snapshots can be restored.
 */
package moi.gui;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import moi.gui.windows.ImageProcessingFrame;
import moi.ip.ImageInfo;
import moi.ip.ImageProcessingUtilites;

public class UndoManagerTest
{
	/**
	 * Builds a one-pixel image whose only data value is the given number, so each state can be
	 * checked as a one-element array.
	 */
	private static ImageInfo info(int value)
	{
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.format = "GIF";
		imageInfo.dataType = "8-bit color";
		imageInfo.width = 1;
		imageInfo.height = 1;
		imageInfo.data = new int[] {value};
		return imageInfo;
	}

	@Test
	public void undoRestoresTheFramesOwnNewestTenSnapshots()
	{
		ImageProcessingFrame frame = DocumentAdministration.createSingleImageFrame(info(0), "undo");
		ImageProcessingFrame other = DocumentAdministration.createSingleImageFrame(info(0), "other");

		UndoManager.saveData(frame);
		ImageProcessingUtilites.createImage(frame, info(1));
		UndoManager.restoreData(frame);
		assertArrayEquals(new int[] {0}, frame.getImageInfo().data);

		// a snapshot of another frame is dropped, not applied
		UndoManager.saveData(other);
		ImageProcessingUtilites.createImage(frame, info(1));
		UndoManager.restoreData(frame);
		assertArrayEquals(new int[] {1}, frame.getImageInfo().data);

		// eleven snapshots: the oldest is dropped
		for (int i = 2; i <= 12; i++) {
			UndoManager.saveData(frame);
			ImageProcessingUtilites.createImage(frame, info(i));
		}
		// The saves captured values 1 through 11; with ten kept, 1 is lost, so the restores are
		// expected to stop at 2.
		for (int i = 0; i < 11; i++) {
			UndoManager.restoreData(frame);
		}
		assertArrayEquals(new int[] {2}, frame.getImageInfo().data);
	}
}
