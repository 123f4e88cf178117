/*
 * Static values the whole program shares: the desktop, the main frame, a file path and the Java
 * version.
 */
package moi.variables;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * Values shared by the whole program.
 */
public class Globals
{
	public static JDesktopPane desktopPane = new JDesktopPane();
	public static JFrame applicationFrame;
	public static String filePath = "";
	public static double javaVersion = Double.parseDouble(System.getProperty("java.specification.version"));
}
