// Stand-in for a third-party GIF encoder that is not available: it writes through javax.imageio.
package AcmeGIF;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class GifEncoder
{
	private BufferedImage picture;

	public GifEncoder(Image image)
	{
		picture = toRGB(image);
	}

	/**
	 * Write the picture as a GIF; javax.imageio reduces it to a palette.
	 */
	public void write(OutputStream out)
	  throws IOException
	{
		if ( !ImageIO.write(picture, "gif", out) ) {
			throw new IOException("no GIF writer");
		}
	}

	/**
	 * A copy of the image as a plain RGB picture.
	 */
	public static BufferedImage toRGB(Image image)
	{
		BufferedImage picture = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		picture.getGraphics().drawImage(image, 0, 0, null);
		return picture;
	}
}
