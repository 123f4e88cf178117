package moi.gui.windows;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import moi.gui.WindowUtilites;
import moi.ip.ImageInfo;

/**
 * A stack of pictures, one slice for each frame it was made from; a slider picks the slice shown.
 */
public class StackFrame extends ImageProcessingFrame
{
	private Image[] images;
	private ImageInfo[] imageInfos;
	private JSlider slider;
	/**
	 * Starts at 4, limited to 1-30 in steps of 1.
	 */
	private JSpinner framesPerSecond = new JSpinner(new SpinnerNumberModel(4, 1, 30, 1));
	private int savedSlice;

	/**
	 * Keeps each frame's picture and data by reference; needs at least one frame, for the slider
	 * range and slice 0.
	 */
	public StackFrame(ImageProcessingFrame[] imageProcessingFrame)
	{
		// Further stacks get "Stack (2)", "Stack (3)" and so on.
		super(WindowUtilites.createUniqueWindowName("Stack"));
		images = new Image[imageProcessingFrame.length];
		imageInfos = new ImageInfo[imageProcessingFrame.length];
		for (int i = 0; i < images.length; i++) {
			images[i] = imageProcessingFrame[i].getImage();
			imageInfos[i] = imageProcessingFrame[i].getImageInfo();
		}
		// Slider values are slice numbers from 1; the arrays count from 0, hence value - 1.
		slider = new JSlider(1, images.length, 1);
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int slice = slider.getValue() - 1;
				// The superclass method, so showing a slice does not write it back into the
				// arrays.
				StackFrame.super.setImage(images[slice], imageInfos[slice]);
			}
		});
		JPanel controls = new JPanel();
		controls.add(new JLabel("Slice"));
		controls.add(slider);
		controls.add(new JLabel("Frames per second"));
		controls.add(framesPerSecond);
		getContentPane().add(controls, BorderLayout.SOUTH);
		// The slider starts at 1 without firing a change, so the first slice is shown here.
		super.setImage(images[0], imageInfos[0]);
		pack();
		setVisible(true);
	}

	/**
	 * Put a picture and its data into the slice shown.
	 */
	public void setImage(Image image, ImageInfo imageInfo)
	{
		// Replaces the slice shown, so an edit stays with that slice when the slider moves on.
		images[slider.getValue() - 1] = image;
		imageInfos[slider.getValue() - 1] = imageInfo;
		super.setImage(image, imageInfo);
	}

	/**
	 * The number of slices.
	 */
	public int getNumberOfImages()
	{
		return images.length;
	}

	/**
	 * Show the first slice.
	 */
	public void selectFirstImage()
	{
		slider.setValue(1);
	}

	/**
	 * Show the next slice; false when the last one is shown already.
	 */
	public boolean selectNextImage()
	{
		// At the last slice the slider stays put and false ends loops over the slices.
		if ( slider.getValue() == images.length ) {
			return false;
		}
		slider.setValue(slider.getValue() + 1);
		return true;
	}

	/**
	 * Remember the slice shown.
	 */
	public void saveState()
	{
		savedSlice = slider.getValue();
	}

	/**
	 * Show the slice remembered by saveState().
	 */
	public void restoreState()
	{
		slider.setValue(savedSlice);
	}

	/**
	 * The speed of an animation of the stack.
	 */
	public double getFramesPerSecond()
	{
		return ((Number) framesPerSecond.getValue()).doubleValue();
	}
}
