package org.obvozo.phases;

import org.obvozo.core.AbstractObject;
import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**
 * Objects appear one at a time at their first location. The participant picks each up and puts it
 * on a table, and the phase finishes after the last one.
 */
public class Move extends Phase {
	
	String holdingObject;
	boolean putOnTable;
	
	
	public Move(WorldInterface worldIface, Scene scene, String playerStart, String playerFacingLocation, String gui, int freedom, boolean table) {
		super(worldIface, scene, playerStart, playerFacingLocation, gui, freedom);
		// When set, a placed object stays visible on the chosen table. Otherwise it vanishes once
		// put down.
		this.putOnTable = table; 
	}
	
	@Override
	public void initialize(Results r) {
		super.initialize(r);

		// Displays the first object to be moved on it's initial location
		scene.resetObjectIterator();
		// The scene must hold at least one object, or there is nothing to display.
		AbstractObject o = scene.getNextObject();
		world.showObject(o.getName(), o.getFirstLocationName());
	}
	
	@Override
	public void locationSelected(String locationName) {
		/* Selecting a location only matters when holding an object.
		 */
		if (holdingObject != null) {
			/* The held object can only be put down on a table.
			 */
			if (scene.isLocationTable(locationName)) {

				if (putOnTable) {
					world.showObject(holdingObject, locationName);
					// A placed object cannot be picked up again.
					world.setObjectPickable(holdingObject, false);
				}
				world.showObjectInHud(WorldInterface.NO_HUD_MODEL);
				// Clearing the hand is what lets objectSelected pick up the next object.
				holdingObject = null;
				
				/* After placing the object, the next object to be moved is shown.
				 * If there is none left, the phase ends.
				 */
				if (scene.hasNextObject()) {
					
					AbstractObject o = scene.getNextObject();
					world.showObject(o.getName(), o.getFirstLocationName());
				} 
				else finished = true;
			}
		}
	}
	
	@Override
	public void objectSelected(String objectName) {
		/* If we hold nothing right now, the selected object is picked up and shown in the hud.
		 */
		if (holdingObject == null) {
			world.hideObject(objectName);
			world.showObjectInHud(objectName);
			holdingObject = objectName;
		}
	}
	
	@Override
	public void mouseOverLocation(String locationName) {
		/* If we are holding an object and hovering over a table, the focus symbol is shown.
		 */
		if (holdingObject != null) {
			
			if (scene.isLocationTable(locationName)) {
				gui.showFocus(true);
			}
		}
	}
	
	@Override
	public void mouseOverObject(String objectName) {
		/* If we are not holding an object, the focus symbol is shown on hovered objects.
		 */
		if (holdingObject == null) {
			gui.showFocus(true); 
		}
	}
	
	@Override
	public void userFinish() {
		finished = true;
	}
}
