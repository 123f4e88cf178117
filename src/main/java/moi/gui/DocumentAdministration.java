package moi.gui;

import AcmeGIF.GifEncoder;

import ModifiedAcmeGIF.Gif89Encoder;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import lib.CancelException;
import lib.FileUtilities;

import moi.gui.windows.ImageProcessingFrame;
import moi.gui.windows.SingleImageFrame;
import moi.gui.windows.StackFrame;
import moi.gui.windows.StackRGBImageFrame;
import moi.io.ReadFITSImage;
import moi.io.ReadGIFImage;
import moi.io.SniffImage;
import moi.io.WriteFITSImage;
import moi.ip.ImageInfo;
import moi.ip.ImageProcessingUtilites;
import moi.variables.Globals;

public class DocumentAdministration 
{

    /**
     * createStack(ImageFrame[] imageFrames)
     *
     * @paramter ImageProcessingFrame[] - which ImageFrames to use  
     */
    public static void createStack(ImageProcessingFrame[] imageProcessingFrame)
    {
		StackFrame stackFrame = new StackFrame(imageProcessingFrame);
		Globals.desktopPane.add(stackFrame,JLayeredPane.DEFAULT_LAYER);     
		DocumentAdministration.selectFrame(stackFrame);
    }

    /**
     * createStackRGBImage(StackFrame stackFrame)
     *
     * @paramter StackFrame - which StackFrame are we using to create RGB image 
     */
    public static void createStackRGBImage(StackFrame stackFrame,
										   ImageInfo redImageInfo,
										   ImageInfo greenImageInfo,
										   ImageInfo blueImageInfo)
    {
		// if the red imageinfo is FITS, convert the chosen images from FITS
		// to GIF data

		if ( redImageInfo.format.equals("FITS")) {	    
			// Save initial state of stack frame.
	    	stackFrame.saveState();
			// Walks every slice so each chosen ImageInfo is matched by reference; the selection is
			// restored afterwards so the user's current slice is unchanged.
			stackFrame.selectFirstImage();	    
			do {
				ImageInfo imageInfo = stackFrame.getImageInfo();

				// Compared with == and not equals, so only the exact objects passed in are
				// converted. One slice chosen for two colours is converted once for each match.
				if ( imageInfo == redImageInfo) {
					redImageInfo = ImageProcessingUtilites.fitsS2GIF(imageInfo);
				}
				if ( imageInfo == greenImageInfo) {
					greenImageInfo = ImageProcessingUtilites.fitsS2GIF(imageInfo);
				}
				if ( imageInfo == blueImageInfo) {
					blueImageInfo = ImageProcessingUtilites.fitsS2GIF(imageInfo);
				}
			}
			while ( stackFrame.selectNextImage() );			
	    	// Restoring stack frame.
	    	stackFrame.restoreState();
		}

		// The info objects may have been replaced by converted GIF copies above, so the frame is
		// built from those, not from the FITS originals.
		StackRGBImageFrame stackRGBImageFrame = new StackRGBImageFrame(redImageInfo,
																	   greenImageInfo,
																	   blueImageInfo);
		stackRGBImageFrame.setDirty(true);  // prompt user to save this image.
		Globals.desktopPane.add(stackRGBImageFrame,JLayeredPane.DEFAULT_LAYER);     
		DocumentAdministration.selectFrame(stackRGBImageFrame);
    }

    /**
     * Create a new image frame from image data and bring it to the front.
     *
     * @param imageInfo the image data to show.
     * @param title the desired title of the frame.
     */
    public static SingleImageFrame createSingleImageFrame(ImageInfo imageInfo, String title)
    {
		Image image = ImageProcessingUtilites.buildImage(imageInfo);
		String desiredName = WindowUtilites.createUniqueWindowName(title);
		SingleImageFrame singleImageFrame = new SingleImageFrame(image,
																 " ",
																 desiredName,
																 imageInfo);

		singleImageFrame.setDirty(true);  // prompt user to save this image.
		Globals.desktopPane.add(singleImageFrame,JLayeredPane.DEFAULT_LAYER);     
		DocumentAdministration.selectFrame(singleImageFrame);
		return (singleImageFrame); 
    }

    
    /**
     * Create an single frame, using a string and a data stream.  
     * The code sniffs what kind of image is represented, then build the
     * appropiate Frame, and a Image for the given stream.
     *
     * Note: This is the method called where FITS and URLs files are
     * opened.
     *
     * @param inputStream a DataInputStream.
     * @param urlFileName the title of the frame or image.
     */
    public static SingleImageFrame createSingleImageFrame(DataInputStream inputStream, String urlFileName)
      throws IOException
    {
		String shortFileName;
		int index;
		// URLs always use "/" but local paths use the platform separator. If neither is found,
		// index is -1 and substring(0) keeps the whole name.
		if ( urlFileName.startsWith("http://") ) {
	    	index = urlFileName.lastIndexOf("/");
		} else {
	    	index = urlFileName.lastIndexOf(System.getProperty("file.separator"));
		}  
		// strip off directory information of url so we save as a file name
		shortFileName = urlFileName.substring(index+1, urlFileName.length());
	
		// Set mouse to wait cursor.
		Cursor oldCursor = Globals.desktopPane.getCursor();
		Cursor hourglassCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		Globals.desktopPane.setCursor(hourglassCursor);

		try {
    	// The sniffer and the reader share one stream. This only works if sniffing leaves the
    	// stream where the reader expects to start.
    	SniffImage sniffImage = new SniffImage(inputStream);
    	int type = sniffImage.getImageType();
    	Image image = null;
    	ReadFITSImage readFITSImage = null;
    	ReadGIFImage readGIFImage = null;
		
    	SingleImageFrame singleImageFrame = null;
    	// 0 is a FITS image, 1 is a GIF image
    	if (type == 0){
			readFITSImage = new ReadFITSImage(inputStream);
			image = readFITSImage.getImage();
            // A FITS read that yields no image leaves singleImageFrame null, and nothing is
            // added to the desktop pane below.
            if ( image != null ) {
                singleImageFrame = new SingleImageFrame(image,
                                                        urlFileName,
                                                        WindowUtilites.createUniqueWindowName(shortFileName),
                                                        readFITSImage.getImageInfo());
            }
    	} else if (type == 1 ){
			readGIFImage = new ReadGIFImage(inputStream, urlFileName);
			image = readGIFImage.getImage();
            singleImageFrame = new SingleImageFrame(image,
                                                    urlFileName,
                                                    WindowUtilites.createUniqueWindowName(shortFileName),
                                                    readGIFImage.getImageInfo());
    	} else {
			// reset cursor
			Globals.desktopPane.setCursor(oldCursor);
			// An unknown type closes the stream and restores the cursor here, because the shared
			// cleanup below is skipped by the early return.
			inputStream.close();
			JOptionPane.showMessageDialog(Globals.applicationFrame,
										  "MicroObservatory Image only opens FITS and GIF files!");
	    	return null;
		}

		// Close stream, reset cursor, handle menu.
		inputStream.close();
		if ( singleImageFrame != null ) {
			Globals.desktopPane.add(singleImageFrame,JLayeredPane.DEFAULT_LAYER);	
			DocumentAdministration.selectFrame(singleImageFrame);
		}
		Globals.desktopPane.setCursor(oldCursor);
		return(singleImageFrame);
		} catch (IOException ioe) {
			// A failed sniff or read also closes the stream and restores the cursor.
			inputStream.close();
			Globals.desktopPane.setCursor(oldCursor);
			throw ioe;
		}
    }

	/**
     * Open a document found on a local disk.  
     * This method will do basic error checking and then call
     * openLocalDocument(String userPath)
	 */  
	public static void openLocalDocument()
	{
        // Runs the chooser later on the event thread, so callers return before any file is picked.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
				String userPathToImage = System.getProperty("user.home");
				// Starts in the last opened or saved path, and in the home directory when none has
				// been set yet.
				if ( !Globals.filePath.equals("")) {
		    		userPathToImage = Globals.filePath;
				}
				try {
			 		JFileChooser fd = new JFileChooser(userPathToImage);
			 		fd.addChoosableFileFilter(new ImageFileFilter());
			 		fd.setApproveButtonText("Open");
			 		int result = fd.showOpenDialog(Globals.applicationFrame);
			 		File selFile = fd.getSelectedFile();
			 		// Only an approved selection of an existing file is opened. Cancel does
			 		// nothing, and only ERROR_OPTION shows a message.
			 		if (selFile != null && selFile.exists() && result == JFileChooser.APPROVE_OPTION ) {
		    			DocumentAdministration.openLocalDocument(selFile.getPath());
			 		} else if (result == JFileChooser.ERROR_OPTION) {
		    			JOptionPane.showMessageDialog(Globals.applicationFrame,"Error!");
			 		}
				}
				catch (Exception e) {
			  		JOptionPane.showMessageDialog(Globals.applicationFrame,"JFileChooser error = "+e);
				}
        	}
		});
	}

    /**
     * Open images located on a local disk.
     *
     * @param userPathToImage path of the image file.
     */
	public static void openLocalDocument(String userPathToImage)
	{
		// The path is remembered before the open is tried, so a failed open still becomes the next
		// default directory.
		Globals.filePath = userPathToImage;
		try {
	    	FileInputStream fileInputStream = new FileInputStream(userPathToImage);
	    	DataInputStream inputStream
			= new DataInputStream(new BufferedInputStream(fileInputStream));
	    	DocumentAdministration.createSingleImageFrame(inputStream, userPathToImage);
		}
		catch (FileNotFoundException fnfe) {
 	    	System.err.println("FileNotFoundException..."+fnfe.getMessage());
			JOptionPane.showMessageDialog(Globals.applicationFrame,"Could not open the file: "+fnfe.getMessage());
		}
		catch (IOException ioe) {
 	    	System.err.println("IOException..."+ioe.getMessage());
			JOptionPane.showMessageDialog(Globals.applicationFrame,"Could not open the file: "+ioe.getMessage());
		}
	}

    /**
     * Close any open frame.
     *
     * @param ImageProcessingFrame a ImageProcessingFrame.
     * @return void.
     */
 	public static void closeDocument(ImageProcessingFrame imageFrame)
      throws CancelException 
    {
		closeDocument(imageFrame,true);
    }

    /**
     * Close any open frame, and save document if imageData has changed.  
     *
     * @param ImageProcessingFrame a ImageProcessingFrame.
     * @return void.
     */
  	public static void closeDocument(ImageProcessingFrame imageFrame, boolean youCanCancel) 
      throws CancelException 
    {
		int returnValue;
		// Stack frames are never offered a save. Null or clean frames pass straight through with
		// no dialog.
		if ( (imageFrame != null) && imageFrame.getDirty() && !(imageFrame instanceof StackFrame) ) { 			
	    	int dialogOptiongs;
	    	// When cancelling is not allowed, the dialog has no Cancel button, so CancelException
	    	// can come only from the save dialog itself.
	    	if ( youCanCancel ) {
				dialogOptiongs = JOptionPane.YES_NO_CANCEL_OPTION;
	    	} else {
				dialogOptiongs = JOptionPane.YES_NO_OPTION;
	    	}
	    	returnValue = JOptionPane.showConfirmDialog(Globals.applicationFrame,
							"Would you like to save this document?","Question?",dialogOptiongs);

		    // Saving acts on the top frame from WindowUtilites, so imageFrame is brought to the
		    // front first.
		    if ( returnValue == JOptionPane.YES_OPTION ) {
				ImageInfo imageInfo = imageFrame.getImageInfo();
				DocumentAdministration.selectFrame(imageFrame);
				try {
					// Fits can only be saved in FITS format.
                    if (imageInfo.format.equals("FITS")
                        ||
                        // Handle Frames that are converted from FITS data to GIF
                        // they should still need to be saved as FITS
                        "16-bit grayscale".equals(imageInfo.dataType)
                        ||
                        "32-bit grayscale".equals(imageInfo.dataType)
                       )
                    {
						DocumentAdministration.saveDocumentAs("FITS");
					} else {
						DocumentAdministration.saveDocumentAs("GIF");
					}
				} catch ( CancelException ce ) {
		    		throw new CancelException();
				}
				// A save that was refused or failed leaves the frame dirty, so it is not closed.
				if ( imageFrame.getDirty() ) {
					throw new CancelException();
				}
	    	} else if ( returnValue == JOptionPane.CANCEL_OPTION ) {		      
					throw new CancelException();
	    	}
		}	
	}

    /**
     * Close any open frame.
     *
     * @param jInternalFrame JInternalFrame to be closed.
     */
    public static void closeFrame(JInternalFrame jInternalFrame)
    {
		Globals.desktopPane.getDesktopManager().closeFrame(jInternalFrame);
    }

	/**
	 * Save inform from a frame in GIF, FITS or animated GIF format.
	 *
	 * @param imageType type to save image as, GIF, FITS or AnimatedGIF.
	 * @return void.
	 */
	public static void saveDocumentAs(String imageType)
	  throws CancelException
	{
		String buttonName = "SaveAs";  
	
		if ( imageType.equals("GIF")) {
	
	    	ImageProcessingFrame topFrame = WindowUtilites.getTopImageProcessingFrame();
	    	if (topFrame != null) {
				// Plain GIF frames are written inside saveFileDialog; the code below only does
				// extra work for RGB stacks.
				String filename = saveFileDialog(topFrame, buttonName, imageType);     
		
				// Case out and save frame accordingly when GIF is selected.
				// If a StackRGBImageFrame is not present, just drop through.
				if (filename != null) {
                    // Save Stack of RGB images.
                    if ( topFrame instanceof StackRGBImageFrame ) {
                        // save stack, then select new frame
                        int fileNameIndex = filename.lastIndexOf(System.getProperty("file.separator"));
                        // Only the bare file name is passed on. The directory part after the last
                        // separator is dropped.
                        filename = filename.substring(fileNameIndex+1,
                                                      filename.length());
                        // The title is changed while the RGB stack is built and then set to
                        // "Stack(RGB)" afterwards.
                        topFrame.setTitle("X|X|X|X|X|X|X|X|X|X|");
                        ImageProcessingUtilites.stackRGB2Image(topFrame, filename);
                        topFrame.setTitle("Stack(RGB)");
                        DocumentAdministration.selectFrame(topFrame);
                    }
				} 
	    	}		
		} else if ( imageType.equals("FITS") ) {
	    	ImageProcessingFrame topFrame = WindowUtilites.getTopImageProcessingFrame();
	    	if ( topFrame != null ) {
                ImageInfo imageInfo = topFrame.getImageInfo();
				// An 8-bit image is refused for FITS. Only deeper images reach the save dialog.
				if ( imageInfo.bitDepth == 8 ) {
		    		JOptionPane.showMessageDialog(Globals.applicationFrame,
							"16 bit and higher images can only be saved as FITS");		
				} else {
                    saveFileDialog(topFrame, buttonName, imageType);
				}
	    	}		
		} else if ( imageType.equals("AnimatedGIF") ) {

	    	StackFrame stackFrame = WindowUtilites.getStackFrame();
	   		if (stackFrame != null) { 

				// Check to see if number of images is just 1.
				int numberOfFrames = stackFrame.getNumberOfImages();
				// A single-image stack is refused for animation. A stack with zero images still
				// goes on to the dialog.
				if ( numberOfFrames == 1 ) {		    
				    JOptionPane.showMessageDialog(Globals.applicationFrame,
					      		"Why would you save 1 slice for an animated GIF?");
				    return;		    
				}

	    		saveFileDialog(stackFrame, buttonName, imageType);
	    	} else {		    
				JOptionPane.showMessageDialog(Globals.applicationFrame,
						  	"Only stacks can be saved as animated GIFS!");	
	    	}		
		}
	}


	/**
	 * Ask the user for a file name and save the frame into it.
	 *
	 * @param imageType type to save image as, GIF, FITS or AnimatedGIF.
	 * @return the path of the saved file, or null if nothing was saved.
	 */
    public static String saveFileDialog(ImageProcessingFrame topFrame, 
										String buttonName,
										String imageType)
      throws CancelException
    {
		String filenameFromImage;
		String imageFormat;
		String defaultFilename;

		filenameFromImage = topFrame.getFilePath();			
		// An animated GIF still takes the .GIF suffix for its default name and the suffix check.
		if ( imageType.equals("AnimatedGIF") ) {
	    	imageFormat = "GIF";
		} else {
	    	imageFormat = imageType;
		}
		defaultFilename = "Untitled." + imageFormat;

		// fall back to the last used path
		if (filenameFromImage == null ) {
	    	// A frame without its own path starts the dialog in the last used path.
	    	filenameFromImage = Globals.filePath;
		}

		// Mac OS X uses the native AWT dialog, which offers no filter, so the suffix is checked by
		// hand. A wrong suffix is refused rather than added.
		if ( System.getProperty("os.name").equals("Mac OS X") ) {
	    	FileDialog fd = new FileDialog(Globals.applicationFrame, buttonName, FileDialog.SAVE);
	    	fd.setFile(defaultFilename);
	    	fd.setDirectory(filenameFromImage);
	     	fd.show();
	    	String filename = fd.getFile();
	    	if (filename != null) { 
				// The check is case-insensitive, so "pic.gif" is accepted for "GIF".
				if (!filename.toLowerCase().endsWith(imageFormat.toLowerCase())) {
		    		JOptionPane.showMessageDialog(Globals.applicationFrame,"Filename must end with "+imageFormat);	    
		   			return null;
				} 
				File file = new File(fd.getDirectory()+fd.getFile());
				if (saveFile(file, topFrame, buttonName, imageType)) {
		    		return(fd.getDirectory()+fd.getFile());
				} else {		    
		    		return(null);
				} 
	    	} else {
				// A null file from the AWT dialog means the user cancelled, and the cancel is
				// passed up to the caller.
				throw new CancelException();
	    	}
		} else {
	   		JFileChooser fd = new JFileChooser();
            fd.setApproveButtonText(buttonName);
            fd.setSelectedFile(new File(defaultFilename));
	    	int result = fd.showSaveDialog(Globals.applicationFrame);
	    	File file = fd.getSelectedFile();
	    	if (result == JFileChooser.APPROVE_OPTION ) {	    
				// force filename to end with the format suffix
				if (!file.getAbsolutePath().toLowerCase().endsWith(imageFormat.toLowerCase())) {		    
		    		file = new File(file.getPath() + "." + imageFormat);
				}
				if (saveFile(file, topFrame, buttonName, imageType)) {
		    		return(file.getAbsolutePath());
				} else {
		    		return(null);
				}
			} else if (result == JFileChooser.ERROR_OPTION) {
		    	JOptionPane.showMessageDialog(Globals.applicationFrame,"Error!");    
		    	return null;
			} else if (result == JFileChooser.CANCEL_OPTION) {
				// Only an explicit cancel throws. Other non-approve results return null, as a
				// failed save does.
				throw new CancelException();
	    	} else {		
				return null;
		 	}
		}
    }

  
	private static boolean saveFile(File file,
									ImageProcessingFrame topFrame, 
									String buttonName,
									String imageType)
	{
		DataOutputStream outputStream = null;
		
		if (file == null) {
			JOptionPane.showMessageDialog(Globals.applicationFrame,"You must choose a name"
										  +" to save the file with.");		
			return false;
		}
		// check if file exists. If it does show dialog.
		if (FileUtilities.doesThisFileExist(file.getPath()))	{	    
	    	int returnValue = JOptionPane.showConfirmDialog(Globals.applicationFrame,
																"This file name already exists.\nDo you wish to continue.",
																"Question?",
																JOptionPane.YES_NO_OPTION);
			if (returnValue != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		// here we write out the frame to a file of the same name.
		try {
	    	FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
	    	outputStream = new DataOutputStream(fileOutputStream);
			// Only "SaveAs" writes anything. Any other button name falls through to false with the
			// file already created empty.
			if (buttonName.equals("SaveAs")) {
		    	// Write out data.
		    	saveAs(outputStream, topFrame, imageType);

		    	// Set internal variables concerning this file.
		    	String filePath = file.getPath();
		    	// The path and name are stored only after a write that succeeds. UndoManager
		    	// matches on this file name.
		    	topFrame.setFilePath(filePath);	    
		    	String fileName = file.getName();
		    	topFrame.setFileName(fileName);
				return true;
			}
		}
		catch (FileNotFoundException fnfe) {
			System.err.println("FileNotFoundException..."+fnfe.getMessage());
				return false;
		}
		catch (IOException ioe) {
			System.err.println("IOException..."+ioe.getMessage());
			try {
				outputStream.close();
			} catch (IOException closeException) {
				// the write error above is the one reported
			}
			return false;
		}
		return false;
    }

	/**
	 * Write the frame to a stream in FITS, GIF or animated GIF format.
	 * This method will also convert and display a GIF image from FITS data.
	 *
	 * @param outputStream a data output stream to write data to.
	 * @param topFrame the top frame, this is written to disk.
	 * @return void.
	 */
	public static void saveAs(DataOutputStream outputStream, 
							  ImageProcessingFrame topFrame,
							  String imageType)
	  throws IOException
	{
            //////////////////
            // FITS FORMAT  //
            //////////////////
            if (imageType.equals("FITS") ) {		
	    		WriteFITSImage writeFITSImage = new WriteFITSImage(outputStream, topFrame);
	    		writeFITSImage.writeData();
	    		// The stream is flushed after it is closed, so the flush has no data left to
	    		// write. The close is what finishes the file.
	    		outputStream.close();
	    		outputStream.flush();
            }
	    	//////////////////
	    	//  GIF FORMAT  //
	    	//////////////////
	    	else if (imageType.equals("GIF") ) {
		    
	    		GifEncoder encoder = new GifEncoder(topFrame.getImage());
	    		encoder.write(outputStream);
	    		outputStream.close();
	    		outputStream.flush();

                // FITS to GIF
                ImageInfo imageInfo = topFrame.getImageInfo();
                if ( imageInfo.format.equals("FITS") ) {
                    imageInfo = ImageProcessingUtilites.fitsS2GIF(imageInfo);
                    ImageProcessingUtilites.createImage(topFrame, imageInfo);
                }

			}
	    	//////////////////////////
	    	//  ANIMATED GIF FORMAT //
	    	//////////////////////////
	    	else if (imageType.equals("AnimatedGIF") ) {
	    		StackFrame stackFrame = (StackFrame) topFrame;
	    		Image[] imageArray = new Image[stackFrame.getNumberOfImages()];
				
		    	// Save initial state of stack frame.
		    	stackFrame.saveState();
				stackFrame.selectFirstImage();

				int c = 0;
				// The array size comes from getNumberOfImages(). The walk must visit exactly that
				// many slices, or the index runs past the end.
				do {
					imageArray[c++] = stackFrame.getImage(); 
				}
				while ( stackFrame.selectNextImage() );

		    	// Restoring stack frame.
		    	stackFrame.restoreState();

	    		String annotation = "MicroObservatoryImage";
	    		boolean looped = true;
	    		double frames_per_second = stackFrame.getFramesPerSecond();
	    		writeAnimatedGIF(imageArray, annotation, looped, frames_per_second, outputStream);
	    		outputStream.close();
			}

		// We just saved this file, reset its dirty flag
		// to not dirty (false).
		topFrame.setDirty(false);
	
		//tell the menu about the new possible frame
		MenuManager.buildWindowMenu();
	}

    static void
      writeAnimatedGIF (Image[] still_images,
						String annotation,
						boolean looped,
						double frames_per_second,
						OutputStream out)
      throws IOException
    {
		Gif89Encoder gifenc = new Gif89Encoder();

		for(int i = 0; i < still_images.length; i++) 
		{
	    	gifenc.addFrame(still_images[i]);
		}
		gifenc.setComments(annotation);
		// A loop count of 0 repeats forever; a count of 1 plays once.
		gifenc.setLoopCount(looped ? 0 : 1);
		// The delay is given in hundredths of a second. At 4 frames per second, 100/4 gives 25,
		// which is 0.25 s. At zero frames per second the result is Integer.MAX_VALUE.
		gifenc.setUniformDelay((int) Math.round(100/frames_per_second));
		gifenc.encode(out);
    }

    /**
     * Bring an frame to front of desktop pane.
     *
     * @param jInternalFrame the frame we are focusing on. 
     */
    public static void selectFrame(JInternalFrame jInternalFrame)
    {
		selectFrame(jInternalFrame, true);
    }


    /**
     * selectFrame(JInternalFrame jInternalFrame)
     *
     * @parameter JInternalFrame - JInternalFrame bring to the from 
     * @parameter maximumizeForOS9 - maximum frame for OS9, if true 
     */
    public static void selectFrame(JInternalFrame jInternalFrame, boolean maximumizeForOS9)
    {
		try {
	    	jInternalFrame.setSelected(true);
		} catch (PropertyVetoException e) {
	    	System.err.println("Error: "+e);
		}
		Globals.desktopPane.getDesktopManager().activateFrame(jInternalFrame);
		// A frame is only maximized on Java versions below 1.2 when the flag allows it.
		if (Globals.javaVersion < 1.2 && maximumizeForOS9)
		{
	    	Globals.desktopPane.getDesktopManager().maximizeFrame(jInternalFrame);
		} 		
    }


    /**
     * quit the application, and close all internal frames.
     */
    public static void quit()
    {
		// cycle through checking that all frames are saved
		ImageProcessingFrame[] array =  WindowUtilites.getAllImageProcessingFrames();
		if ( array != null ) {
	    	for (int i = 0; i < array.length; i++) {
				ImageProcessingFrame frame = array[i];
				if ( frame != null ) {
		    		try {
						DocumentAdministration.closeDocument(frame);
		    		} catch ( CancelException ce ) {
						// A cancel on any frame stops the quit. Frames already closed stay closed.
						return;
		    		}
		    		DocumentAdministration.closeFrame(frame);
				}
	   		}
		}
		// Finalizers run before the exit.
		System.runFinalization();
		System.exit(0);
    }

}
