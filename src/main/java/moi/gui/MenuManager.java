/*
 * Builds the menu bar and turns menu choices into calls on DocumentAdministration, UndoManager and
 * the stack frames. Each File, Edit and Stack item gets a MenuManager listener that dispatches on
 * the item's label text, so the labels in createMenuBar must match the strings tested in
 * actionPerformed. The Window menu is refilled from the desktop's frames each time it opens. A
 * CancelException from any job is caught, and that job simply stops.
 */
package moi.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import lib.CancelException;

import moi.gui.windows.ImageProcessingFrame;
import moi.gui.windows.SingleImageFrame;
import moi.gui.windows.StackFrame;
import moi.ip.ImageInfo;
import moi.variables.Globals;

/**
 * The application's menus; each item hands its job on to DocumentAdministration or UndoManager.
 */
public class MenuManager implements ActionListener
{
	/**
	 * One static menu, shared between createMenuBar and buildWindowMenu, so the listener can
	 * refill the same menu that sits in the bar.
	 */
	private static JMenu windowMenu = new JMenu("Window");

	/**
	 * The menu bar of the application frame.
	 */
	public static JMenuBar createMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createMenu("File", new String[] {"Open...", "Close", "Save as GIF...",
			"Save as FITS...", "Save as animated GIF...", "Quit"}));
		menuBar.add(createMenu("Edit", new String[] {"Undo"}));
		menuBar.add(createMenu("Stack", new String[] {"Create stack", "Create RGB image"}));
		// Rebuilt on every opening, so the menu lists the frames open at that moment.
		windowMenu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				buildWindowMenu();
			}
			public void menuDeselected(MenuEvent e) {
			}
			public void menuCanceled(MenuEvent e) {
			}
		});
		menuBar.add(windowMenu);
		return menuBar;
	}

	private static JMenu createMenu(String title, String[] items)
	{
		JMenu menu = new JMenu(title);
		for (int i = 0; i < items.length; i++) {
			JMenuItem menuItem = new JMenuItem(items[i]);
			// Every item gets its own listener; the listener keeps no state, so the choice depends
			// only on the action command.
			menuItem.addActionListener(new MenuManager());
			menu.add(menuItem);
		}
		return menu;
	}

	/**
	 * Refill the Window menu with an item for each open frame.
	 */
	public static void buildWindowMenu()
	{
		// Emptied first; otherwise each opening would add the frames again.
		windowMenu.removeAll();
		ImageProcessingFrame[] frames = WindowUtilites.getAllImageProcessingFrames();
		for (int i = 0; i < frames.length; i++) {
			// A final copy, so each item's listener selects its own frame.
			final ImageProcessingFrame frame = frames[i];
			JMenuItem menuItem = new JMenuItem(frame.getTitle());
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					DocumentAdministration.selectFrame(frame);
				}
			});
			windowMenu.add(menuItem);
		}
	}

	/**
	 * Do the job of the chosen menu item.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Read once, before the command is chosen; Close and Undo do nothing when no image frame
		// is open.
		ImageProcessingFrame topFrame = WindowUtilites.getTopImageProcessingFrame();
		try {
			if ( command.equals("Open...") ) {
				DocumentAdministration.openLocalDocument();
			} else if ( command.equals("Close") && topFrame != null ) {
				// If closeDocument throws CancelException, closeFrame is skipped and the frame
				// stays open.
				DocumentAdministration.closeDocument(topFrame);
				DocumentAdministration.closeFrame(topFrame);
			} else if ( command.equals("Save as GIF...") ) {
				DocumentAdministration.saveDocumentAs("GIF");
			} else if ( command.equals("Save as FITS...") ) {
				DocumentAdministration.saveDocumentAs("FITS");
			} else if ( command.equals("Save as animated GIF...") ) {
				DocumentAdministration.saveDocumentAs("AnimatedGIF");
			} else if ( command.equals("Quit") ) {
				DocumentAdministration.quit();
			} else if ( command.equals("Undo") && topFrame != null ) {
				UndoManager.restoreData(topFrame);
			} else if ( command.equals("Create stack") ) {
				createStack();
			} else if ( command.equals("Create RGB image") && WindowUtilites.getStackFrame() != null ) {
				createRGBImage(WindowUtilites.getStackFrame());
			}
		} catch (CancelException ce) {
			// the user cancelled; the frame stays as it is
		}
	}

	private static void createStack()
	{
		// Only single-picture frames are collected, front first, so the stack's slices follow the
		// desktop order.
		ArrayList<ImageProcessingFrame> singleFrames = new ArrayList<ImageProcessingFrame>();
		ImageProcessingFrame[] frames = WindowUtilites.getAllImageProcessingFrames();
		for (int i = 0; i < frames.length; i++) {
			if ( frames[i] instanceof SingleImageFrame ) {
				singleFrames.add(frames[i]);
			}
		}
		// With no single frame open, no stack is made.
		if ( !singleFrames.isEmpty() ) {
			DocumentAdministration.createStack(singleFrames.toArray(new ImageProcessingFrame[singleFrames.size()]));
		}
	}

	private static void createRGBImage(StackFrame stackFrame)
	{
		int numberOfImages = stackFrame.getNumberOfImages();
		// Labels are 1-based, so chooser index k is slice k+1.
		String[] sliceNumbers = new String[numberOfImages];
		for (int i = 0; i < numberOfImages; i++) {
			sliceNumbers[i] = String.valueOf(i + 1);
		}
		String[] colors = {"Red", "Green", "Blue"};
		JComboBox[] choosers = new JComboBox[colors.length];
		JPanel panel = new JPanel();
		for (int i = 0; i < colors.length; i++) {
			choosers[i] = new JComboBox(sliceNumbers);
			// Red, green and blue start at slices 1, 2 and 3, capped at the last slice; with two
			// slices they start at 1, 2 and 2.
			choosers[i].setSelectedIndex(Math.min(i, numberOfImages - 1));
			panel.add(new JLabel(colors[i]));
			panel.add(choosers[i]);
		}
		if ( JOptionPane.showConfirmDialog(Globals.applicationFrame, panel, "Create RGB image",
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION ) {
			return;
		}
		ImageInfo[] imageInfos = new ImageInfo[numberOfImages];
		// Reading the slices moves the slider, so the slice shown is saved first and put back
		// after the walk.
		stackFrame.saveState();
		stackFrame.selectFirstImage();
		int c = 0;
		// The do-while reads the first slice before any selectNextImage call, so imageInfos[k]
		// holds slice k+1, matching the chooser indexes.
		do {
			imageInfos[c++] = stackFrame.getImageInfo();
		}
		while ( stackFrame.selectNextImage() );
		stackFrame.restoreState();
		DocumentAdministration.createStackRGBImage(stackFrame,
			imageInfos[choosers[0].getSelectedIndex()],
			imageInfos[choosers[1].getSelectedIndex()],
			imageInfos[choosers[2].getSelectedIndex()]);
	}
}
