package org.obvozo.phases;

import java.util.LinkedList;
import java.util.List;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**
 * In the collision phase, the participant will have to
 * spot the instances in which two objects collide. The
 * phase ends when the participant finishes it
 * or after a certain amount of time. The respective
 * times will be saved by this class in order to calculate the
 * reaction times for the participant.
 */
public class Collisions extends Phase {

	/** Collision variables. */
	private static final int COLLISION_STARTED = 1;
	private static final int COLLISION_LASTING = 2;
	private static final int COLLISION_FINISHED = 3;
	private static final int NOTHING = 0;
	/**
	 * update() moves COLLISION_LASTING to COLLISION_FINISHED and COLLISION_FINISHED to NOTHING,
	 * once per 100 ms step. collision() moves NOTHING to COLLISION_STARTED, COLLISION_STARTED to
	 * COLLISION_LASTING and COLLISION_FINISHED back to COLLISION_LASTING. A new collision can
	 * start only after two steps with no report.
	 */
	private int state = NOTHING;
	/**
	 * Same unit as currentTime, which is milliseconds here because maxTime in seconds is compared
	 * with currentTime / 1000.
	 */
	private long lastUpdate = 0;

	/** The max time for the collisions phase. */
	private int maxTime;

	/** The number of collisions. */
	private int maxCollisions;
	/**
	 * Counts each collision once, on its second report. It keeps rising past maxCollisions.
	 */
	private int numOfCollisions = 0;

	/** The times where a correct collision occurs. */
	List<Long> correctTimes;

	/**The times where a user claims to have seen a collision. */
	List<Long> userTimes;

	/** Whether the participant should see interposition visual cues. */
	private boolean interposition = true;

	/** Whether the participant should see projection visual cues. */
	private boolean projection = true;

	/** Whether the participant should see shading visual cues. */
	private boolean shading = true;

	/** Whether the participant should see shadow visual cues. */
	private boolean shadows = true;

	/** Whether the participant should see fog visual cues. */
	private boolean fog = false;

	/**
	 * maxTime is in seconds. Zero or a negative value means no time limit, and a negative value is
	 * later replaced when the last expected collision happens.
	 */
	public Collisions(WorldInterface worldIface, Scene scene,  String playerStart, String playerFacingLocation, String gui, int freedom,
			int maxTime, int maxCollisions, boolean interposition, boolean projection, boolean shading, boolean shadows, boolean fog) {
		super(worldIface, scene, playerStart, playerFacingLocation, gui, freedom);


		// Set the length for the phase and the number of collisions.
		this.maxCollisions = maxCollisions;
		this.maxTime = maxTime;

		correctTimes = new LinkedList<Long>();
		userTimes = new LinkedList<Long>();

		// Sets the cue visibility variables.
		this.interposition = interposition;
		this.projection = projection;
		this.shading = shading;
		this.shadows = shadows;
		this.fog = fog;
	}

	@Override
	public void initialize(Results r) {
		super.initialize(r);
		System.out.println("collision phase started!");

		// The iterator is reset so the two getNextObject calls below return the first two objects
		// of the scene.
		scene.resetObjectIterator();

		// Set the listener that watches for collisions.
		// TODO: for now, only two objects will be watched.
		world.setCollisionListener(scene.getNextObject().getName(), scene.getNextObject().getName(), this);

		world.setCues(interposition, projection, shading, shadows, fog);
	}



	/*
	 * Is called every tick and updates the time to see
	 * if a collision is currently occurring.
	 */
	@Override
	public void update(long gameTime) {

		super.update(gameTime);
		// Limits how often the state steps to once per 100 ms. A collision that keeps reporting
		// must therefore fall silent for two steps before it counts as over.
		if (currentTime - lastUpdate > 100)  {
			lastUpdate = currentTime;

			switch (state) {
			// NOTHING and COLLISION_STARTED do not change on a tick. A started collision waits for
			// a second report before it is counted.
			case NOTHING:
				state = NOTHING;
				break;
			case COLLISION_STARTED:
				state = COLLISION_STARTED;
				break;
			case COLLISION_LASTING:
				state = COLLISION_FINISHED;
				break;
			case COLLISION_FINISHED:
				state = NOTHING;
				break;
			}
		}

		// Test if we have run past the maxTime and should end the phase.
		if (maxTime > 0 && maxTime <= (currentTime / 1000))   {
			userFinish();
		}
	}



	@Override
	public void collision(String object1, String object2) {

		// in the initial frame, collisions still occur, because all objects still have their old positions set.
		// These command prevent the first collision cycle from being taken into account.
		if (currentTime <= 0) {
			return;
		}

		switch(state)
		{
		case NOTHING:
			// collision has just started to occur, this is the message that we wait for.
			state = COLLISION_STARTED;
			break;
		case COLLISION_STARTED:
			//the collision has at least lasted two ticks.
			numOfCollisions++;

			// if the number of collisions does not meet the maximum, we add the time to the correct times
			if (numOfCollisions < maxCollisions)  {
				if (world.debug()) {
					System.out.println("collision " + (numOfCollisions) + ": " + object1 + " and " + object2 + " in " + currentTime);
				}
				// Together with the add for the last collision, each of the first maxCollisions
				// collisions is recorded exactly once. Later collisions only raise the counter.
				correctTimes.add(currentTime);
			}

			// when the maximum number of collisions has been reached, we can define the last time in which one can end
			// the trial
			if (numOfCollisions == maxCollisions)   {
				// maxTime is set with three seconds tolerance.
				correctTimes.add(currentTime);
				if (maxTime < 0) {
					// For example, a last collision at 12,345 ms gives 12 + 3 = 15 seconds. The
					// integer division drops the fraction.
					maxTime = (int)(currentTime / 1000) + 3;
				}

				if (world.debug()) {
					System.out.println("current time: "  +  (currentTime)/1000);
					System.out.println("max time: " + maxTime);
				}
			}

			// set the state to last for a little longer, so we don't count the same collision twice
			state = COLLISION_LASTING;
			break;
		case COLLISION_FINISHED:
			// collision is lasting and another message got through. We keep counting it as the same collision
			state = COLLISION_LASTING;
			break;
		}
	}

	/*
	 * Called when the user indicates that he has spotted all collisions in the phase.
	 */
	@Override
	public void userFinish() {

		// Both lists are copied into arrays, so presses after this call do not change the stored
		// results.
		results.setCorrectCollisionTimes(correctTimes.toArray(new Long[0]));
		results.setUserCollisionTimes(userTimes.toArray(new Long[0]));
		finished = true;
		if (world.debug())   System.out.println("collision phase finished!");
	}

	@Override
	public void userCollision() {

		// if the maximum number of collisions has not been exceeded yet, we add the time to the userTimes.
		if (maxCollisions >= numOfCollisions) {
			System.out.println("user spotted collision in " + currentTime);
			// Presses are still kept while the counter equals maxCollisions, so a response shortly
			// after the last collision is recorded.
			userTimes.add(currentTime);
		}
	}

	/**
	 * Each switch only flips the field and returns the new value.
	 */
	@Override
	public boolean switchInterposition() {

		// Change the interposition visibility and return the new value.
		interposition = !interposition;
		return interposition;
	}

	@Override
	public boolean switchProjection() {

		// Change the projection visibility and return the new value.
		projection = !projection;
		return projection;
	}

	@Override
	public boolean switchShading() {

		// Change the shading visibility and return the new value.
		shading = !shading;
		System.out.println("shading: " + shading);
		return shading;
	}

	@Override
	public boolean switchShadows() {

		// Change the shadow visibility and return the new value.
		shadows = !shadows;
		return shadows;
	}

	@Override
	public boolean switchFog() {

		// Change the fog visibility and return the new value.
		fog = !fog;
		return fog;
	}
}
