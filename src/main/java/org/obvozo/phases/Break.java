package org.obvozo.phases;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**
 * Makes a small break during the trial for the participant to take a rest.
 */
public class Break extends Phase {

	/** The time until the break is over. **/
	int time;
	
	public Break(WorldInterface worldIface, Scene scene, String gui, int freedom, int time) {
		super(worldIface, scene, "default", "default", gui, freedom);
		this.time = time;
	}
	
	@Override
	public void initialize(Results r) {
		super.initialize(r);
		// Runs after the base initialization, so the time dialog is added on top of the HUD this
		// phase has set up.
		gui.showTimeDialog(time);  // shows the time dialog for the length of the break

	}

	@Override
	public void countdownFinished() {
		// The break ends only here, called from the time dialog's own thread.
		finished = true;
	}


}
