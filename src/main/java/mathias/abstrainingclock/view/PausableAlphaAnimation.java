/*
 * Alpha fade that can hold still: while paused, each frame shifts the start time so the elapsed
 * time stays fixed, and after resume the fade runs on from that point.
 */
package mathias.abstrainingclock.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;

public class PausableAlphaAnimation extends AlphaAnimation {

	private boolean mPaused = false;
	private long mElapsedAtPause = 0;

	public PausableAlphaAnimation(float fromAlpha, float toAlpha) {
		super(fromAlpha, toAlpha);
	}

	@Override
	public boolean getTransformation(long currentTime, Transformation outTransformation) {

		if (mPaused) {
			// Zero means nothing recorded since pause, so the first frame after pause fixes the
			// elapsed time.
			if (mElapsedAtPause == 0)
				mElapsedAtPause = currentTime - getStartTime();

			setStartTime(currentTime - mElapsedAtPause);
		}

		return super.getTransformation(currentTime, outTransformation);
	}

	public void pause() {
		mElapsedAtPause = 0;
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}
}
