package com.solravia.road.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;

/**
 * A single static instance is shared; each create call replaces it, and dismissing it lets it go.
 */
public class LoadingDialog extends Dialog {

	/** The instance. */
	public static LoadingDialog sInstance = null;
	private static ImageView loadingImage;
	private static AnimationDrawable animation = null;

	/**
	 * Instantiates a new loading dialog.
	 * 
	 * @param context
	 *            the context
	 */
	public LoadingDialog(Context context) {
		super(context);
	}

	/**
	 * Instantiates a new loading dialog.
	 * 
	 * @param context
	 *            the context
	 * @param theme
	 *            the theme
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Create Loading Dialog.
	 * 
	 * @param context
	 *            the context
	 * @return the loading dialog
	 */
	public static LoadingDialog create(Context context) {
		// Touching outside does not close it. The two images spin in opposite directions at
		// constant speed through one shared LinearInterpolator.
		sInstance = new LoadingDialog(context, R.style.ProgressDialog);
		sInstance.setContentView(R.layout.progress_dialog);
		sInstance.setCanceledOnTouchOutside(false);

		ImageView leftSpinImage = (ImageView) sInstance.findViewById(R.id.progress_img2);
		ImageView rightSpinImage = (ImageView) sInstance.findViewById(R.id.progress_img3);
		Animation rotateLeft = AnimationUtils.loadAnimation(context, R.anim.rotate_left);
		Animation rotateRight = AnimationUtils.loadAnimation(context, R.anim.rotate_right);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		rotateLeft.setInterpolator(linearInterpolator);
		rotateRight.setInterpolator(linearInterpolator);
		leftSpinImage.startAnimation(rotateLeft);
		rightSpinImage.startAnimation(rotateRight);
		return sInstance;
	}

	/**
	 * Start loading animation.
	 * 
	 * @param context
	 *            the context
	 */
	public static void startLoadingAnimation(Context context) {
		// loadingImage's background must be an AnimationDrawable. setOneShot(false) keeps it
		// looping.
		animation = (AnimationDrawable) loadingImage.getBackground();
		animation.setOneShot(false);
		animation.start();
	}

	/**
	 * With message.
	 * 
	 * @param message
	 *            the message
	 * @return the loading dialog
	 */
	public LoadingDialog withMessage(String message) {
		return this;
	}

	/**
	 * Dismiss loading.
	 */
	public void dismissLoading() {
		// Stops the animation stored by startLoadingAnimation, if that has run.
		if (animation != null)
			animation.stop();

		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (sInstance == this)
			sInstance = null;
	}

	/**
	 * Set the text for Loading message
	 */
	public void setMessageText(String text) {
		// It does nothing if the layout has no such TextView.
		TextView fontedText = (TextView) findViewById(R.id.text_progress);

		if (fontedText != null) {
			fontedText.setText(text);
		}
	}

	private long lastBackPressTime;
	private static final int BACK_INTERVAL_MS = 1500;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// lastBackPressTime starts at 0, so the first Back is swallowed. A second Back within
			// 1.5 s goes to Dialog's default handling: presses at 0 s and 1 s pass through, but a
			// press at 2 s is swallowed again.
			if (System.currentTimeMillis() - lastBackPressTime > BACK_INTERVAL_MS) {
				lastBackPressTime = System.currentTimeMillis();
				result = true;

			} else {
				result = super.onKeyUp(keyCode, event);
			}
		} else {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}
}
