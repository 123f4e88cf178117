package moi.gui;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

import moi.gui.windows.ImageProcessingFrame;
import moi.gui.windows.StackFrame;
import moi.variables.Globals;

/**
 * Lookups over the image frames on the shared desktop.
 */
public class WindowUtilites
{
	/**
	 * The name, or the name with " (2)", " (3)"... when an open frame has that title already.
	 */
	public static String createUniqueWindowName(String name)
	{
		String uniqueName = name;
		ImageProcessingFrame[] frames = getAllImageProcessingFrames();
		// count starts at 1, so the first clash gives " (2)".
		for (int i = 0, count = 1; i < frames.length; i++) {
			if ( uniqueName.equals(frames[i].getTitle()) ) {
				uniqueName = name + " (" + (++count) + ")";
				// The new name may be taken as well, so the search starts again from the first
				// frame; e.g. with "a" and "a (2)" open, "a" gives "a (3)".
				i = -1;
			}
		}
		return uniqueName;
	}

	/**
	 * The desktop's image frames, front first.
	 */
	public static ImageProcessingFrame[] getAllImageProcessingFrames()
	{
		ArrayList<ImageProcessingFrame> frames = new ArrayList<ImageProcessingFrame>();
		JInternalFrame[] all = Globals.desktopPane.getAllFrames();
		for (int i = 0; i < all.length; i++) {
			// Frames of other kinds on the desktop are left out.
			if ( all[i] instanceof ImageProcessingFrame ) {
				frames.add((ImageProcessingFrame) all[i]);
			}
		}
		return frames.toArray(new ImageProcessingFrame[frames.size()]);
	}

	/**
	 * The frontmost image frame, or null when there is none.
	 */
	public static ImageProcessingFrame getTopImageProcessingFrame()
	{
		ImageProcessingFrame[] frames = getAllImageProcessingFrames();
		return frames.length > 0 ? frames[0] : null;
	}

	/**
	 * The frontmost frame when it is a stack, else null.
	 */
	public static StackFrame getStackFrame()
	{
		ImageProcessingFrame topFrame = getTopImageProcessingFrame();
		return topFrame instanceof StackFrame ? (StackFrame) topFrame : null;
	}
}
