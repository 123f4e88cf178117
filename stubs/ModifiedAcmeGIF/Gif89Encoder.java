// Stand-in for a third-party animated GIF encoder that is not available: it writes through the
// javax.imageio GIF writer's image sequence.
package ModifiedAcmeGIF;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import AcmeGIF.GifEncoder;

public class Gif89Encoder
{
	private static final String FORMAT = "javax_imageio_gif_image_1.0";
	private ArrayList<BufferedImage> frames = new ArrayList<BufferedImage>();
	private String comments;
	private int loopCount;
	private int delay;

	/**
	 * Add a picture as the next frame.
	 */
	public void addFrame(Image image)
	{
		frames.add(GifEncoder.toRGB(image));
	}

	/**
	 * Set the comment written into the file.
	 */
	public void setComments(String comments)
	{
		this.comments = comments;
	}

	/**
	 * Set how often the animation repeats; 0 is forever.
	 */
	public void setLoopCount(int loopCount)
	{
		this.loopCount = loopCount;
	}

	/**
	 * Set the delay after every frame, in hundredths of a second.
	 */
	public void setUniformDelay(int delay)
	{
		this.delay = delay;
	}

	/**
	 * Write all frames as one animated GIF.
	 */
	public void encode(OutputStream out)
	  throws IOException
	{
		ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
		ImageOutputStream imageOutputStream = ImageIO.createImageOutputStream(out);
		writer.setOutput(imageOutputStream);
		writer.prepareWriteSequence(null);
		for (int i = 0; i < frames.size(); i++) {
			BufferedImage frame = frames.get(i);
			IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
			IIOMetadataNode root = new IIOMetadataNode(FORMAT);
			IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
			control.setAttribute("disposalMethod", "none");
			control.setAttribute("userInputFlag", "FALSE");
			control.setAttribute("transparentColorFlag", "FALSE");
			control.setAttribute("delayTime", String.valueOf(delay));
			control.setAttribute("transparentColorIndex", "0");
			root.appendChild(control);
			if ( i == 0 ) {
				IIOMetadataNode comment = new IIOMetadataNode("CommentExtension");
				comment.setAttribute("value", comments);
				IIOMetadataNode comments = new IIOMetadataNode("CommentExtensions");
				comments.appendChild(comment);
				root.appendChild(comments);
				IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
				loop.setAttribute("applicationID", "NETSCAPE");
				loop.setAttribute("authenticationCode", "2.0");
				loop.setUserObject(new byte[] {1, (byte) loopCount, (byte) (loopCount >> 8)});
				IIOMetadataNode applications = new IIOMetadataNode("ApplicationExtensions");
				applications.appendChild(loop);
				root.appendChild(applications);
			}
			metadata.mergeTree(FORMAT, root);
			writer.writeToSequence(new IIOImage(frame, null, metadata), null);
		}
		writer.endWriteSequence();
		imageOutputStream.flush();
		writer.dispose();
	}
}
