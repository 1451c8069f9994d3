package org.obvozo.phases;

import java.util.HashMap;
import java.util.Map;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**  FreeRecallOrder is a phase of free order recall.
 *   All the objects are placed on the 
 *   tables in a random order, with the participants having to put them 
 *   back in the correct order.
 *  
 */
public class FreeRecallOrder extends Phase {

	/** Maps the current object on a location, for storing positions.
	 *  Also not locatable for the user during the phase.
	 */
	Map<String,String> currentLocationObject = new HashMap<String,String>();
	
	/** The object that the user currently holds.  */
	String holdingObject;

	public FreeRecallOrder(WorldInterface worldIface, Scene scene, String playerStart, String playerFacingLocation, String gui, int freedom) {
		super(worldIface, scene, playerStart, playerFacingLocation, gui, freedom);
	}
	
	
	/**
	 * Records the solution as the scene's own object order before shuffling, so the scene order is
	 * always the correct answer.
	 */
	@Override
	public void initialize(Results r) {
		// Must run first: it stores the results used later by userFinish and positions the player.
		super.initialize(r);

		// Store the correct order of the objects.
		r.setCorrectOrder(scene.getObjectNames());
		
		// put the objects on the tables in a random order.
		String[] objects = shuffleArray(scene.getObjectNames());
		
		//iterate through the locations
		scene.resetLocationIterator();
		String loc = "none";
		
		for (String o : objects) {
			
			// When locations run out, the remaining objects are not placed and stay off the
			// tables.
			if (!scene.hasNextLocation()) break;
			
			// skip iterating through chairs, so that all the tables have an object and no two objects are on the
			// same table. In between, we put the next object and save the position in the locationObjects map.
			do {
				// Chairs and other non-table locations are skipped, so each object lands on a
				// different table in scene order.
				loc = scene.getNextLocation().getName();
			} while (!scene.isLocationTable(loc));
			
			world.showObject(o, loc);
			world.setObjectPickable(o, true);
			// Keyed by table name; only tables filled here can later yield an object when
			// selected.
			currentLocationObject.put(loc, o);
		}
	}

	@Override
	public void locationSelected(String locationName) {

		// That we selected the table means we picked up or put another object down.
		String object = currentLocationObject.get(locationName);
		
		// If we are not holding anything, we can pick up an object.
		if (holdingObject == null) {

			// An object can only be picked up if there is one there.
			if (object != null) {

				// Only a table with an object on it gives something to pick up; selecting an empty
				// table with an empty hand does nothing.
				world.hideObject(object); 

				// Store what object we are holding.
				holdingObject = object;
				
				// Display the object in the hud.
				world.showObjectInHud(holdingObject); 
				
				// Remove the object from the table.
				currentLocationObject.put(locationName, null);
			}
		}
		
		//If we are holding an object, we swap it with the one at the location.
		else {
			
			// Swap the objects.
			world.hideObject(object);
			// On an empty table the held object is put down and the hand becomes empty (object is
			// null).
			world.showObject(holdingObject, locationName);
			currentLocationObject.put(locationName, holdingObject);
			
			// Store what object we are holding now.
			holdingObject = object;
			
			// Display the new object in the hud. If the holdingObject is null and nothing is visible.
			world.showObjectInHud(holdingObject);
		}
	}
	
	
	@Override
	public void mouseOverLocation(String locationName) {
		// For every location, we can show the focus symbol.
			gui.showFocus(true);
	}
	
	@Override
	public void userFinish() {
		
		// Stores the final positions in the results, in the order of the tables in the scene.
		String[ ] order = new String[scene.getNumberOfObjects()];
		
		// Stores the information in the results object.
		scene.resetLocationIterator();
		int i = 0;
		
		while (scene.hasNextLocation()) {
			
			String l = scene.getNextLocation().getName();
			
			if (scene.isLocationTable(l)) {
				// Entry i is what sits on the i-th table in scene order, or null if that table is
				// empty.
				order[i] = currentLocationObject.get(l);
				i++;
			}
		}
		results.setUserOrder (order);
		finished = true;
	}
}
