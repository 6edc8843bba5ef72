/*
 * Turns coach callbacks into sound and screen updates. countdown() plays audio cues on the calling
 * thread and then sends a GOING or RESTING message, and handleMessage applies every view change on
 * the handler's thread. It also runs the pre-start countdown by re-sending MSG_READY to itself
 * each second until zero, then starts the coach. setCoach and setupSound must be called before a
 * session runs.
 */
package mathias.abstrainingclock;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mathias.abstrainingclock.view.MovieImageView;
import mathias.abstrainingclock.view.PausableAlphaAnimation;

public class UIController extends Handler implements ABSTrainingCoach.Callback{
	
	public static final int MSG_RESTING = 0;
	public static final int MSG_GOING = 1;
	public static final int MSG_START = 2;
	public static final int MSG_READY = 4;
	
	public static final int MSG_FADE_UPDATE = 5;

	private MediaPlayer mPlayer;
	private ImageView circleView;
	private TextView workCounterView;
	private TextView restCounterView;
	
	private View fade;
	private TextView cycleView;
	private MovieImageView movieImageView;
	
	private PausableAlphaAnimation fadeOut;
	
	private SoundPool soundPool;
	private ABSTrainingCoach mCoach = null;
	
	private int restId;
	
	private final int[] resources = { R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, 
									  R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight };
	
	private ImageView switchView;
	
	private MainActivity mMain;
	
	public UIController( MainActivity activity, View root ){

		mMain = activity;
		
		cycleView = root.findViewById( R.id.cycle );
		cycleView.setText("--");
		
		fade = root.findViewById( R.id.fade );
		circleView = root.findViewById( R.id.circle);
		workCounterView = root.findViewById( R.id.work_counter);
		restCounterView = root.findViewById( R.id.rest_counter);
		switchView = root.findViewById( R.id.sw );
		
		movieImageView = root.findViewById( R.id.image );
		
		fadeOut = new PausableAlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(5000);
		fadeOut.setFillAfter(true);
	}
	
	public void reset(){
		fade.clearAnimation();
		restCounterView.setVisibility( View.VISIBLE );
		restCounterView.setText("Ready");
		workCounterView.setText("--");
		cycleView.setText("--");
		
		switchView.setImageResource( R.drawable.play_48 );
	}
	
	@Override
	public void handleMessage(Message msg) { 

		switch (msg.what) {
		
		case MSG_START:
			
			switchView.setImageResource( R.drawable.pause_48 );
			
			break;
			
		case MSG_RESTING:
			
			// A value of 10 is the first rest tick, so the fade from the work phase is cleared and
			// the rest counter shown again.
			if( msg.arg1 == 10 ){
				fade.clearAnimation();
				
				workCounterView.setText("--");
				restCounterView.setVisibility( View.VISIBLE );
				
			}

			restCounterView.setText(String.valueOf(msg.arg1));
			
			break;

		case MSG_GOING:
			
			if( msg.arg1 == 20 ){
				restCounterView.setVisibility( View.INVISIBLE );
				// getCycle() is -1 during the first work phase and rises only when a work phase
				// ends, so adding 2 gives the 1-based round now starting, e.g. -1 shows 1.
				cycleView.setText( String.valueOf( (mCoach.getCycle() + 2 ) ) );
			}
			
			workCounterView.setText(String.valueOf(msg.arg1));

			break;
			
		case MSG_READY:
			
			if( msg.arg1 > 0 ){

				restCounterView.setText(String.valueOf(msg.arg1));
				Message m = this.obtainMessage( MSG_READY );
				// Predecrementing the activity's counter yields 4, 3, 2, 1, 0 one second apart
				// after the initial 5, so the coach starts five seconds after the click.
				m.arg1 = --mMain.ready_remained;
				
				this.sendMessageDelayed( m, 1000);
				
				// The first step starts the fade animation; later steps resume it.
				if( msg.arg1 == 5 ){
					this.sendEmptyMessage( MSG_FADE_UPDATE );
				} else{
					
					fadeOut.resume();
				}
				
			} else{
				
				mCoach.start();
			}
			
			break;
			
		case MSG_FADE_UPDATE:
			
			Log.d("Mathias", "mCoach current cycle " + mCoach.getCycle() );
			// Index is cycle + 1: -1 before the first round picks the first image, and during the
			// rest after round n (cycle n-1) it picks image n+1.
			movieImageView.setMovieRes( resources[(mCoach.getCycle() + 1)] );
			fade.startAnimation( fadeOut );
			
			break;

		default:
			break;
		}
	}
	
	public void setCoach( ABSTrainingCoach coach ){
		mCoach = coach;
	}
	
	public void setupSound(SoundPool pool, int id, MediaPlayer player) {
		soundPool = pool;
		restId = id;
		mPlayer = player;
	}

	@Override
	public void countdown(int type, int remain) {
		
		switch (type) {
		case ABSTrainingCoach.STAGE_GO:
			
			if( remain == 20 ){
				mPlayer.start();
			}
			
			break;

		case ABSTrainingCoach.STAGE_REST:
			
			// Remain 0 is skipped because it is the end-of-phase report sent from onFinish, not a
			// tick.
			if (remain <= 10 && remain != 0) {
				soundPool.play(restId, 1, 1, 0, 0, 1);
			}

			if( remain == 5 ){
				// After the eighth round getCycle() is 7 and no next image exists, since index 8
				// is past the eight-entry array.
				if( mCoach.getCycle() != 7 )
					sendEmptyMessage( MSG_FADE_UPDATE );
			}
			
			break;

		default:
			break;
		}

		updateCounterView(type, remain);
	}

	@Override
	public void onFinish() {
		
		// Posted so the activity reset runs on the handler's thread, not inside the timer
		// callback.
		this.post( new Runnable() {
			
			@Override
			public void run() {
				mMain.reset();			
			}
		});
		//finished. Reset the clock & btn image
	}
	
	private void updateCounterView(int type, int remain){
		
		Log.d("Mathias", "type : " + type + " remain : " + remain);
		Message msg = this.obtainMessage();
	    msg.arg1 = remain;
				
		switch (type) {
		
		case ABSTrainingCoach.STAGE_GO:
			
			msg.what = MSG_GOING;
			break;

		case ABSTrainingCoach.STAGE_REST:
			
			msg.what = MSG_RESTING;
			break;

		default:
			break;
		}

		sendMessage(msg);
	}
}
