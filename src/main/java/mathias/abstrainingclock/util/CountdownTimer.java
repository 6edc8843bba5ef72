/*
 * Runs a countdown on the main looper: start resets the time left and posts a tick at once, each
 * tick reports the time left, lowers it by one interval and reposts itself, and onFinish runs once
 * nothing is left.
 */
package mathias.abstrainingclock.util;

import android.os.Handler;
import android.os.Looper;

public abstract class CountdownTimer {

	private final long mMillisInFuture;
	private final long mCountdownInterval;

	private long mRemain;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mTick = new Runnable() {

		@Override
		public void run() {

			if (mRemain <= 0) {
				onFinish();
				return;
			}

			long remain = mRemain;
			mRemain -= mCountdownInterval;
			// Reposted before onTick, so a stop called from inside onTick removes this pending
			// tick.
			mHandler.postDelayed(this, mCountdownInterval);

			onTick(remain);
		}
	};

	public CountdownTimer(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	public void start() {
		stop();
		mRemain = mMillisInFuture;
		mHandler.post(mTick);
	}

	public void stop() {
		mHandler.removeCallbacks(mTick);
	}
}
