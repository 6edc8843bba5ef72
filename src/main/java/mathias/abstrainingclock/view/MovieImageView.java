/*
 * Plays an animated image resource as a looping Movie drawn centred in the view, and keeps the
 * same resource as the plain image for when no playable Movie is set.
 */
package mathias.abstrainingclock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressWarnings("deprecation")
public class MovieImageView extends ImageView {

	private Movie mMovie;
	private long mMovieStart;

	public MovieImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovieRes(int res) {
		mMovie = Movie.decodeStream(getResources().openRawResource(res));
		mMovieStart = SystemClock.uptimeMillis();
		setImageResource(res);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// A zero duration would make the modulo below divide by zero.
		if (mMovie == null || mMovie.duration() == 0) {
			super.onDraw(canvas);
			return;
		}

		mMovie.setTime((int) ((SystemClock.uptimeMillis() - mMovieStart) % mMovie.duration()));
		mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2f, (getHeight() - mMovie.height()) / 2f);
		// Asks for the next frame, so drawing goes on repeating.
		invalidate();
	}
}
