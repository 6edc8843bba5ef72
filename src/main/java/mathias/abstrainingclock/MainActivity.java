/*
 * Hosts the workout screen, where each click either starts a session by queueing a five-step ready
 * countdown on the UIController or stops it. Sound objects are created in onResume and released in
 * onPause. reset() builds a fresh coach wired to the controller whenever a session ends or is
 * stopped.
 */
package mathias.abstrainingclock;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends Activity implements View.OnClickListener{
	
	private MediaPlayer mPlayer;
	
	private SoundPool soundPool;
	
	private boolean running;
	
	private ABSTrainingCoach coach;
	
	private UIController uiHandler;

	/**
	 * Seconds left in the pre-start countdown; UIController decrements it on each READY message
	 * and reset() restores it to 5.
	 */
	public int ready_remained;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);
		
		uiHandler = new UIController( this, findViewById(R.id.root) );
		
		ImageView switchView = findViewById( R.id.sw );
		switchView.setOnClickListener( this );
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onResume(){
		super.onResume();

		mPlayer = MediaPlayer.create(MainActivity.this, R.raw.abswork);
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		int restId = soundPool.load(MainActivity.this, R.raw.absworkrest, 0);
		
		uiHandler.setupSound( soundPool, restId, mPlayer );

		reset();
	}
	
	@Override
	protected void onPause(){
		Log.d("Mathias", "onPause");
		stopTraining();
		mPlayer.release();
		soundPool.release();
		coach = null;
		super.onPause();
	}
	
	public void reset(){
		running = false;
		coach = new ABSTrainingCoach( uiHandler );
		uiHandler.setCoach( coach );
		uiHandler.reset();
		ready_remained = 5;
	}

	@Override
	public void onClick(View v) {

		if( running == false ){
			running = true;
			startTraining();
		} else{
			stopTraining();
		}
							
	}
	
	private void startTraining(){
		Message msg = uiHandler.obtainMessage();
		msg.what = UIController.MSG_READY;
		msg.arg1 = ready_remained;
		uiHandler.sendMessage(msg);
		uiHandler.sendEmptyMessage( UIController.MSG_START );
	}
	
	private void stopTraining(){
		Log.d("Mathias", "stop");
		if( mPlayer.isPlaying() ){
			mPlayer.pause();
			mPlayer.seekTo(0);
		}

		// Dropping queued READY messages breaks the countdown chain, so the coach is not started
		// after a stop.
		uiHandler.removeMessages( UIController.MSG_READY );
		coach.stop();
		// reset() also clears running, so the next click starts a new session.
		reset();
	}
}
