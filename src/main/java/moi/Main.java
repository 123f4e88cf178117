package moi;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import moi.gui.DocumentAdministration;
import moi.gui.MenuManager;
import moi.variables.Globals;

/**
 * The start of the program: the application frame around the desktop.
 */
public class Main
{
	/**
	 * Build and show the application frame.
	 */
	public static void main(String[] args)
	{
		// Closing the window takes the same path as the Quit menu item, through
		// DocumentAdministration.quit().
		JFrame applicationFrame = new JFrame("moi");
		Globals.applicationFrame = applicationFrame;
		applicationFrame.setJMenuBar(MenuManager.createMenuBar());
		// The shared desktop is the content pane, so every image frame lives on it.
		applicationFrame.setContentPane(Globals.desktopPane);
		applicationFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		applicationFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				DocumentAdministration.quit();
			}
		});
		applicationFrame.setSize(900, 700);
		applicationFrame.setVisible(true);
	}
}
