/*
 * Robolectric tests that drive MainActivity through its button and the paused main looper. Every
 * change to the cycle, work and rest counters is recorded in order, so tests compare whole
 * sequences of shown values. The media shadow reports a 25 s length for any source, and each
 * created player is kept, so tests can check the newest one's state.
 */
package mathias.abstrainingclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import mathias.abstrainingclock.view.PausableAlphaAnimation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final List<MediaPlayer> players = new ArrayList<>();
	/**
	 * Entries are the counter text prefixed by c, w or r for the cycle, work or rest counter, e.g.
	 * "r5" or "w--".
	 */
	private final List<String> shown = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	/**
	 * When a recorded entry equals this, the button is tapped once and this is cleared; null means
	 * no tap.
	 */
	private String tapAt;

	@Before
	public void open() {
		// the host's part: it knows the work sound and lets it play for 25 s, into the rest
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		for (int id : new int[] { R.id.cycle, R.id.work_counter, R.id.rest_counter }) {
			String tag = id == R.id.cycle ? "c" : id == R.id.work_counter ? "w" : "r";
			((TextView) main.findViewById(id)).addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				public void afterTextChanged(Editable s) {
					shown.add(tag + s);
					if ((tag + s).equals(tapAt)) {
						tapAt = null;
						// Posted rather than clicked at once, so the click runs on a later looper
						// turn, outside the text change listener.
						main.findViewById(R.id.sw).post(() -> main.findViewById(R.id.sw).performClick());
					}
				}
			});
		}
	}

	private void idle(double seconds) {
		// Moves the looper clock on and runs everything due in that span; fractions below a
		// millisecond are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private MediaPlayer player() {
		return players.get(players.size() - 1);
	}

	private void assertReady() {
		assertEquals("--", text(R.id.cycle));
		assertEquals("--", text(R.id.work_counter));
		assertEquals("Ready", text(R.id.rest_counter));
		assertEquals(R.drawable.play_48, image(R.id.sw));
	}

	@Test
	public void opensTheClock() {
		assertReady();
		assertEquals(R.raw.abswork, shadowOf(player()).getSourceResId());
	}

	@Test
	public void tapCountsFiveToOneAndFadesInTheFirstExercise() {
		main.findViewById(R.id.sw).performClick();
		idle(6);
		assertEquals(R.drawable.pause_48, image(R.id.sw));
		assertEquals(R.drawable.one, image(R.id.image));
		PausableAlphaAnimation fade = (PausableAlphaAnimation) main.findViewById(R.id.fade).getAnimation();
		assertEquals(5000, fade.getDuration());
		// The 5 s get-ready count r5 to r1 comes first, then cycle 1 opens with 20 s of work.
		assertEquals(List.of("r5", "r4", "r3", "r2", "r1", "c1", "w20"), shown.subList(0, 7));
		assertTrue(player().isPlaying());
	}

	@Test
	public void runsEightCyclesThenResetsAndStartsAgain() {
		int[] exercises = { R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
				R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight };
		List<String> expected = new ArrayList<>(List.of("r5", "r4", "r3", "r2", "r1"));
		main.findViewById(R.id.sw).performClick();
		// After the 5 s count, each pass takes 10 s into the work, checks the sound and image,
		// then 20 s more, 30 s per cycle.
		idle(5);
		for (int cycle = 1; cycle <= 8; cycle++) {
			idle(10);
			assertTrue(player().isPlaying());
			assertEquals(exercises[cycle - 1], image(R.id.image));
			idle(20);
			expected.add("c" + cycle);
			// Per cycle: w20 down to w0 (21 entries), w--, then r10 down to r1.
			for (int work = 20; work >= 0; work--)
				expected.add("w" + work);
			expected.add("w--");
			for (int rest = 10; rest >= 1; rest--)
				expected.add("r" + rest);
			// The last cycle shows no r0; the counters go to Ready, -- and -- instead.
			if (cycle < 8)
				expected.add("r0");
		}
		idle(1);
		expected.addAll(List.of("rReady", "w--", "c--"));
		assertEquals(expected, shown);
		assertReady();
		SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "uiHandler"), "soundPool");
		// Reads the private soundPool of the activity's uiHandler by reflection; 80 is 10 plays
		// for each of the 8 cycles.
		assertEquals(80, shadowOf(pool).getResourcePlaybacks(R.raw.absworkrest).size());

		shown.clear();
		main.findViewById(R.id.sw).performClick();
		idle(6);
		assertEquals(R.drawable.pause_48, image(R.id.sw));
		assertEquals(List.of("r5", "r4", "r3", "r2", "r1", "c1"), shown.subList(0, 6));
	}

	@Test
	public void tapWhileRunningStopsAndResets() {
		// in the get-ready count, in the first work and in the first rest
		for (String at : new String[] { "r3", "w15", "r8" }) {
			tapAt = at;
			main.findViewById(R.id.sw).performClick();
			// 60 s is far past the tap, so finding only the reset entries after it shows nothing
			// counts on once stopped.
			idle(60);
			assertEquals(List.of("rReady", "w--", "c--"), shown.subList(shown.indexOf(at) + 1, shown.size()));
			assertReady();
			assertTrue(!player().isPlaying());
			// The player is stopped and back at its start, not just paused mid-sound.
			assertEquals(0, player().getCurrentPosition());
			shown.clear();
		}
	}

	@Test
	public void leavingStopsTheWorkoutAndComingBackLoadsTheSoundsAnew() {
		main.findViewById(R.id.sw).performClick();
		idle(8);
		MediaPlayer first = player();
		controller.pause();
		assertTrue(!first.isPlaying());
		// Pausing the activity releases the player, leaving it in END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertReady();
		shown.clear();
		idle(40);
		// Nothing is shown in 40 s while paused, so no timer is left running.
		assertEquals(List.of(), shown);
		controller.resume();
		// Resume makes a new player for the work sound rather than reusing the released one.
		assertTrue(first != player());
		assertEquals(R.raw.abswork, shadowOf(player()).getSourceResId());
		assertReady();
	}
}
