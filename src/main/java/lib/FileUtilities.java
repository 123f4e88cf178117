package lib;

import java.io.File;

/**
 * Static helpers about files on the local disk.
 */
public class FileUtilities
{
	/**
	 * Tell whether a file exists at the given path.
	 */
	public static boolean doesThisFileExist(String path)
	{
		return new File(path).exists();
	}
}
