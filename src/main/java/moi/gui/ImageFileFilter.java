package moi.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and FITS and GIF files in the file chooser.
 */
public class ImageFileFilter extends FileFilter
{
	/**
	 * True for a folder or a name ending .fits, .fit, .fts or .gif, in any case.
	 */
	public boolean accept(File file)
	{
		// Lower-cased once, so .FITS, .Fit and .GIF match too; folders pass so the user can browse
		// into them.
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.endsWith(".fits") || name.endsWith(".fit")
			|| name.endsWith(".fts") || name.endsWith(".gif");
	}

	/**
	 * The filter's name in the file chooser.
	 */
	public String getDescription()
	{
		return "FITS and GIF images";
	}
}
