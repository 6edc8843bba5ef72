/*
 * Checks that pausing a linear 1.0-to-0.0 fade holds its alpha and that resuming goes on from the
 * held value.
 */
package mathias.abstrainingclock.view;

import static org.junit.Assert.assertEquals;

import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PausableAlphaAnimationTest {

	private final PausableAlphaAnimation fade = new PausableAlphaAnimation(1.0f, 0.0f);

	private float alphaAt(long time) {
		Transformation t = new Transformation();
		fade.getTransformation(time, t);
		return t.getAlpha();
	}

	@Test
	public void pauseHoldsTheAlphaAndResumeGoesOnFromThere() {
		fade.setDuration(1000);
		fade.setInterpolator(new LinearInterpolator());
		fade.initialize(1, 1, 1, 1);
		// The first call sets the start time to 1000, so nothing has elapsed and alpha is 1.0.
		assertEquals(1.0f, alphaAt(1000), 0.001f);
		fade.pause();
		// The first call after pause records 300 ms elapsed, giving 1 - 0.3 = 0.7; at 1900 the
		// start moves to 1600, keeping 300.
		assertEquals(0.7f, alphaAt(1300), 0.001f);
		assertEquals(0.7f, alphaAt(1900), 0.001f);
		fade.resume();
		// The start stays at 1600, so 400 ms gives 0.6 and 2600 reaches the full 1000 ms, 0.0.
		assertEquals(0.6f, alphaAt(2000), 0.001f);
		assertEquals(0.0f, alphaAt(2600), 0.001f);
	}
}
