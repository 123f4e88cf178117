/*
 * Tests DocumentAdministration on a shared desktop cleared before each test: opening FITS and GIF
 * files, saving as FITS, GIF and animated GIF, building a stack and an RGB picture, and making
 * window titles unique. Files are written to a temporary folder, and saved files are read back
 * from memory.
 */
package moi.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import moi.gui.windows.ImageProcessingFrame;
import moi.gui.windows.StackFrame;
import moi.gui.windows.StackRGBImageFrame;
import moi.ip.ImageInfo;
import moi.variables.Globals;

public class DocumentAdministrationTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void clearDesktop()
	{
		// The desktop is static and shared, so it is cleared each time; title checks and
		// front-frame lookups rely on it.
		Globals.desktopPane.removeAll();
	}

	/**
	 * A frame on the desktop holding 16-bit FITS data of the given width.
	 */
	static ImageProcessingFrame frame(String title, int width, int... values)
	{
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.format = "FITS";
		imageInfo.dataType = "16-bit grayscale";
		imageInfo.bitDepth = 16;
		imageInfo.width = width;
		// The values are split into rows of the given width, so six values with width 3 give two
		// rows.
		imageInfo.height = values.length / width;
		imageInfo.data = values;
		return DocumentAdministration.createSingleImageFrame(imageInfo, title);
	}

	private File file(String name, byte[] bytes) throws IOException
	{
		File file = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file;
	}

	private static String header(String... cards)
	{
		StringBuilder header = new StringBuilder();
		for (int i = 0; i < cards.length; i++) {
			header.append(String.format("%-80s", cards[i]));
		}
		// END is padded so the header fills exactly one 2880-byte block; this holds while fewer
		// than 36 cards come before it.
		header.append(String.format("%-" + (2880 - header.length()) + "s", "END"));
		return header.toString();
	}

	private static byte[] save(ImageProcessingFrame frame, String imageType) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// saveAs writes to any DataOutputStream, so no file is needed here.
		DocumentAdministration.saveAs(new DataOutputStream(bytes), frame, imageType);
		return bytes.toByteArray();
	}

	@Test
	public void openShowsFITSAndGIFRightWayUpAndSkipsUnreadableFITS() throws IOException
	{
		// rows bottom up, raw values offset by BZERO
		ByteArrayOutputStream fits = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(fits);
		data.writeBytes(header("SIMPLE  =                    T", "BITPIX  =                   16",
			"NAXIS   =                    2", "NAXIS1  =                    2", "NAXIS2  =                    2",
			"BZERO   =                32768"));
		// The bottom row comes first and each raw value is less 32768, so the rows read back as
		// 1,40000 on top and 3,4 below.
		data.writeShort(3 - 32768);
		data.writeShort(4 - 32768);
		data.writeShort(1 - 32768);
		data.writeShort(40000 - 32768);
		DocumentAdministration.openLocalDocument(file("a.fits", fits.toByteArray()).getPath());
		ImageInfo opened = WindowUtilites.getTopImageProcessingFrame().getImageInfo();
		// ImageInfo keeps the top row first, undoing the bottom-up FITS order.
		assertArrayEquals(new int[] {1, 40000, 3, 4}, opened.data);
		assertEquals(16, opened.bitDepth);

		BufferedImage picture = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		picture.setRGB(0, 0, 0xFF0000);
		picture.setRGB(1, 0, 0x0000FF);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(picture, "gif", gif);
		DocumentAdministration.openLocalDocument(file("b.gif", gif.toByteArray()).getPath());
		assertArrayEquals(new int[] {0xFF0000, 0x0000FF}, WindowUtilites.getTopImageProcessingFrame().getImageInfo().data);

		// The header and a single sample, so reading stops with an EOF.
		byte[] cutShort = new byte[2880 + 2];
		System.arraycopy(fits.toByteArray(), 0, cutShort, 0, cutShort.length);
		DocumentAdministration.openLocalDocument(file("c.fits", cutShort).getPath());
		// BITPIX -32 is rejected.
		DocumentAdministration.openLocalDocument(file("d.fits", header("SIMPLE  =                    T",
			"BITPIX  =                  -32", "NAXIS   =                    2").getBytes("US-ASCII")).getPath());
		// Only the readable FITS file and the GIF file give frames.
		assertEquals(2, WindowUtilites.getAllImageProcessingFrames().length);
		// After the failed opens, the desktop cursor must be back to the default.
		assertEquals(Cursor.getDefaultCursor(), Globals.desktopPane.getCursor());
	}

	@Test
	public void saveAsFITSReadsBackTheSameValues() throws IOException
	{
		// 40000 and 65535 exceed 32767, so the writer needs BZERO 32768 to store them.
		ImageProcessingFrame frame = frame("a", 3, 0, 40000, 7, 65535, 12, 300);
		File file = file("a.fits", save(frame, "FITS"));
		DocumentAdministration.openLocalDocument(file.getPath());
		ImageInfo opened = WindowUtilites.getTopImageProcessingFrame().getImageInfo();
		assertArrayEquals(frame.getImageInfo().data, opened.data);
		assertEquals(16, opened.bitDepth);
		// The 2880-byte header and 12 data bytes are padded to two whole blocks.
		assertEquals(0, file.length() % 2880);
	}

	@Test
	public void saveAsGIFWritesTheFrameAndConvertsItsFITSData() throws IOException
	{
		ImageProcessingFrame frame = frame("a", 3, 0, 1000, 2000, 3000, 4000, 5000);
		BufferedImage written = ImageIO.read(new ByteArrayInputStream(save(frame, "GIF")));
		assertEquals(3, written.getWidth());
		assertEquals(2, written.getHeight());
		// Saving as GIF is expected to convert the frame's own data: format GIF, data type kept,
		// and the largest value, 5000, scaled to 255.
		assertEquals("GIF", frame.getImageInfo().format);
		assertEquals("16-bit grayscale", frame.getImageInfo().dataType);
		assertEquals(255, frame.getImageInfo().data[5]);
	}

	@Test
	public void animatedGIFHoldsEverySliceAndKeepsTheShownSlice() throws IOException
	{
		DocumentAdministration.createStack(new ImageProcessingFrame[] {frame("a", 1, 1, 2), frame("b", 1, 3, 4), frame("c", 1, 5, 6)});
		StackFrame stack = WindowUtilites.getStackFrame();
		stack.selectFirstImage();
		// The second slice is shown, to check that it is shown again after saving.
		stack.selectNextImage();
		ImageInfo shown = stack.getImageInfo();

		ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(save(stack, "AnimatedGIF")));
		ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
		reader.setInput(in);
		// One GIF image per slice.
		assertEquals(3, reader.getNumImages(true));
		IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(2).getAsTree("javax_imageio_gif_image_1.0");
		IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
		// GIF delays count hundredths of a second, so the default 4 frames per second gives 25.
		assertEquals(String.valueOf(Math.round(100 / stack.getFramesPerSecond())), control.getAttribute("delayTime"));
		// The same slice data are shown again after saving.
		assertSame(shown, stack.getImageInfo());
	}

	@Test
	public void rgbImageTakesEachColourFromItsSlice()
	{
		// Each row scales to grey 0/255 or 255/0; red, green and blue give 0x00FF00 and 0xFF00FF.
		ImageProcessingFrame[] frames = {frame("r", 2, 0, 100), frame("g", 2, 100, 0), frame("b", 2, 0, 100)};
		DocumentAdministration.createStack(frames);
		DocumentAdministration.createStackRGBImage(WindowUtilites.getStackFrame(),
			frames[0].getImageInfo(), frames[1].getImageInfo(), frames[2].getImageInfo());
		ImageProcessingFrame rgb = WindowUtilites.getTopImageProcessingFrame();
		assertTrue(rgb instanceof StackRGBImageFrame);
		assertArrayEquals(new int[] {0x00FF00, 0xFF00FF}, rgb.getImageInfo().data);
	}

	@Test
	public void windowNamesAreMadeUnique()
	{
		// Each new frame titled "a" gets the next free suffix.
		assertEquals("a", frame("a", 1, 0).getTitle());
		assertEquals("a (2)", frame("a", 1, 0).getTitle());
		assertEquals("a (3)", frame("a", 1, 0).getTitle());
		// The front frame is a single picture, so there is no stack frame.
		assertNull(WindowUtilites.getStackFrame());
	}
}
