/*
 * Checks CountdownTimer on Robolectric's paused main looper, logging each callback as the
 * milliseconds since the test began plus the value passed, or "finish".
 */
package mathias.abstrainingclock.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

	private final List<String> calls = new ArrayList<>();
	/**
	 * Read when the test object is built, before start; the looper clock only moves in idle, so
	 * logged times are exact.
	 */
	private final long start = SystemClock.uptimeMillis();

	private final CountdownTimer timer = new CountdownTimer(3000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			calls.add((SystemClock.uptimeMillis() - start) + ": " + millisUntilFinished);
		}

		@Override
		public void onFinish() {
			calls.add((SystemClock.uptimeMillis() - start) + ": finish");
		}
	};

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void ticksFromTheFullTimeAndFinishesOneIntervalAfterTheLastTick() {
		timer.start();
		idle(5000);
		// With 3000 and 1000: ticks at 0, 1000 and 2000 pass 3000, 2000 and 1000; the tick at 3000
		// finds nothing left and finishes.
		assertEquals(List.of("0: 3000", "1000: 2000", "2000: 1000", "3000: finish"), calls);
	}

	@Test
	public void stopCancelsAndStartBeginsAgainFromTheFullTime() {
		timer.start();
		idle(1500);
		timer.stop();
		idle(5000);
		timer.start();
		idle(1500);
		// Stopped at 1500, before the 2000 tick; restarted at 6500, the count begins again at
		// 3000.
		assertEquals(List.of("0: 3000", "1000: 2000", "6500: 3000", "7500: 2000"), calls);
	}
}
