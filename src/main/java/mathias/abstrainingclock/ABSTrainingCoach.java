/*
 * Runs an interval workout as two countdown timers that hand off to each other. When a work
 * countdown ends, it bumps the cycle counter and starts the rest countdown. When a rest countdown
 * ends, it either restarts work or ends the session. Every tick and every phase end goes to the
 * Callback as a stage constant plus whole seconds remaining.
 */
package mathias.abstrainingclock;

import mathias.abstrainingclock.util.CountdownTimer;

public class ABSTrainingCoach {

	public static final int STAGE_GO = 0;
	public static final int STAGE_REST = 1;

	private final int CYCLES = 8;

	private final int WORK_INTERVAL = 20 * 1000;
	private final int COOL_INTERVAL = 10 * 1000;

	private CountdownTimer workCounter;
	private CountdownTimer coolCounter;
	
	private int currentStage;
	private int currCycle;
	
	protected Callback mStudent;

	public interface Callback {
		public void countdown(int status, int remain);
		
		public void onFinish();
	}

	public ABSTrainingCoach(Callback student) {
		
		mStudent = student;
		currentStage = STAGE_GO;
		currCycle = -1;

		workCounter = new CountdownTimer(WORK_INTERVAL, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				mStudent.countdown(STAGE_GO, (int) (millisUntilFinished / 1000) );
			}

			@Override
			public void onFinish() {

				currCycle++;
				mStudent.countdown(STAGE_GO, 0);
				currentStage = STAGE_REST;
				
				coolCounter.start();

			}
		};

		coolCounter = new CountdownTimer(COOL_INTERVAL, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				mStudent.countdown(STAGE_REST,(int)(millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				
				// Work phases end with currCycle 0 to 7, so the eighth work phase (currCycle 7) is
				// followed by one final rest, then stop() and onFinish().
				if( currCycle < CYCLES-1 ){
					currentStage = STAGE_GO;
					workCounter.start();
					
					mStudent.countdown(STAGE_REST, 0);
					
				} else{
					stop();
					mStudent.onFinish();
				}

			}
		};
	}

	public void start() {
		workCounter.start();
	}

	public void stop() {

		if (currentStage == STAGE_GO) {
			workCounter.stop();
		} else {
			coolCounter.stop();
		}

		currCycle = -1;
	}
	
	public int getCycle(){
		return currCycle;
	}
}
