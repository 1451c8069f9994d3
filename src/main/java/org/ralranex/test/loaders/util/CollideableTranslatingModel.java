package org.ralranex.test.loaders.util;

import java.util.List;

import org.openmali.vecmath2.Tuple3f;
import org.ralranex.loaders.models.Model;
import org.ralranex.loop.UpdatingThread;
import org.ralranex.loop.opscheduler.AnimatableObject;
import org.ralranex.physics.collision.Collideable;
import org.ralranex.physics.collision.CollisionEngine;
import org.ralranex.scenegraph.Node;
import org.ralranex.scenegraph.StaticTransform;
import org.ralranex.scenegraph.TransformGroup;
import org.ralranex.scenegraph.primitives.Cube;

/**
 * Holds a model and moves it from waypoint to waypoint, and from the last back to the first,
 * with a collision box that goes with it. It stands under a Transform at the first waypoint.
 */
public class CollideableTranslatingModel extends TransformGroup implements AnimatableObject {
	
	private final List<Tuple3f> waypoints;
	private final float speed;
	private final float tolerance;
	
	private final Cube box;
	private final Collideable collideable;
	
	private float x, y, z;
	private int target;
	private boolean paused = false;
	
	public CollideableTranslatingModel(CollisionEngine collEngine, Model model, float size, float speed, float tolerance, List<Tuple3f> waypoints) {
		this.waypoints = waypoints;
		this.speed = speed;
		this.tolerance = tolerance;
		addChild(model);
		
		Tuple3f first = waypoints.get(0);
		x = first.x();
		y = first.y();
		z = first.z();
		// With a single waypoint the target is the first one, so the model stays where it is. An
		// empty list already fails at get(0).
		target = 1 % waypoints.size();
		
		box = new Cube(size, "none");
		box.setPickable(false);
		StaticTransform.translate(box, x, y, z);
		collideable = collEngine.newBox(box);
	}
	
	public void update(long gameTime, long frameTime, UpdatingThread.TimingMode timingMode) {
		if (paused)
			return;
		
		Tuple3f goal = waypoints.get(target);
		float dx = goal.x() - x, dy = goal.y() - y, dz = goal.z() - z;
		float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		// Reaching the target only moves on to the next one, in a ring. The move toward it starts
		// in the next frame.
		if (distance <= tolerance) {
			target = (target + 1) % waypoints.size();
			return;
		}
		
		// The fraction of the remaining way to cover this frame, capped at 1 so the model never
		// overshoots. For example, distance 2, speed 4 and 0.25 s give 1 / 2 = 0.5.
		float step = Math.min(distance, speed * timingMode.getSecondsAsFloat(frameTime)) / distance;
		x += dx * step;
		y += dy * step;
		z += dz * step;
		// The box gets the same step as x, y and z, so it keeps matching the position the
		// constructor gave it.
		StaticTransform.translate(box, dx * step, dy * step, dz * step);
		
		Tuple3f first = waypoints.get(0);
		// The group stands at the first waypoint, so its translation is the offset from there.
		setTranslation(new Tuple3f(x - first.x(), y - first.y(), z - first.z()));
	}
	
	public Collideable getCollideable() {
		return collideable;
	}
	
	/**
	 * @return the collision box, to be added to the scene
	 */
	public Node getDebugGFX() {
		return box;
	}
	
	/**
	 * @return whether it is now paused
	 */
	public boolean pause(boolean pause) {
		paused = pause;
		return paused;
	}
	
	public boolean isPaused() {
		return paused;
	}
}
