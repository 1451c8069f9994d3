package org.obvozo.phases;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**
 * In this phase, participants place the objects, which are put on the
 * tables in a random order, onto the sockets. Both the resulting
 * locations and the order of placement are stored.
 */
public class RecallWithHint extends Phase {

	/** Maps the current object on a location, for storing positions.
	 * Also not locatable for the user during the phase.
	 */
	Map<String,String> currentLocationObject = new HashMap<String,String>();

	/** Maps the current location on an object, for storing.
	 */
	Map<String,String> currentObjectLocation = new HashMap<String,String>();
	
	/** A list of all the objects for storing the order.  */
	List<String> order = new LinkedList<String>();

	/** The object that the user currently holds.  */
	String holdingObject;

	/**
	 * Tables are filled with shuffled objects. The participant moves them onto sockets, and both
	 * positions and placement order are reported.
	 */
	public RecallWithHint(WorldInterface worldIface,
			Scene scene,  String playerStart, String playerFacingLocation, String gui, int freedom) {
		super(worldIface, scene, playerStart, playerFacingLocation, gui, freedom);
	}

	@Override
	public void initialize(Results r) {
		super.initialize(r);

		// The participant will also have to reposition the objects, so here we store the correct locations.
		scene.resetObjectIterator();
		String[] locations = new String[scene.getObjectNames().length];
		
		// As all the objects have been created in the scene, we can now read out their
		// first locations and store these in the results, ordered as the objects are.
		int k = 0;
		while (scene.hasNextObject()) {
			locations[k] = scene.getNextObject().getFirstLocationName();
			k++;
		}
		r.setCorrectLocations(locations);
		// The correct order is a bonus for statistics.
		r.setCorrectOrder(scene.getObjectNames());
		
		// put the objects on the tables in a random order.
		String[] objects = shuffleArray(scene.getObjectNames());
		
		//iterate through the locations
		scene.resetLocationIterator();
		String loc = "none";
		for (String o : objects) {
			
			if (!scene.hasNextLocation()) break;
			
			// skip iterating through chairs, so that all the tables have an object and no two objects are on the
			// same table. In between, we put the next object and save the position in the locationObjects map.
			do {
				loc = scene.getNextLocation().getName();
			} while (!scene.isLocationTable(loc));
			
			world.showObject(o, loc);
			world.setObjectPickable(o, true);
			currentLocationObject.put(loc, o);
			currentObjectLocation.put(o, loc);
		}
	}

	@Override
	public void locationSelected(String locationName) {
		/* Sees if a socket has been selected and then
		 * places the holding object there.
		 */

		// Get the object on the selected location.
		String object = currentLocationObject.get(locationName);

		// If holding something and selecting a socket, the object is put onto it.
		if (holdingObject != null && scene.isLocationSocket(locationName)) {

			// When the socket is empty, object is null. The hand then becomes empty and the object
			// map receives a null key.
			world.hideObject(object); //TODO bad solution
			world.showObject(holdingObject, locationName);
			// Only the first placement of each object is recorded, so moving it again does not
			// change its place in the order.
			if (!order.contains(holdingObject)) order.add(holdingObject);
			currentLocationObject.put(locationName, holdingObject);
			currentObjectLocation.put(holdingObject, locationName);
			currentObjectLocation.put(object, null);

			// And we hold the object that was on the socket, if any.
			holdingObject = object;
			world.showObjectInHud(holdingObject);
			
			// If that was the last object, we end the current phase.
			if (order.size() == scene.getNumberOfObjects() && holdingObject == null) {
				// Finishes only after every object has been placed at least once and nothing is in
				// hand.
				userFinish();
			}
		}
	}

    @Override
    public void objectSelected(String objectName) {
        // Clicking an object puts the held object at its location and picks the clicked one up.
        // With an empty hand, the location is mapped to null.
        String location = currentObjectLocation.get(objectName);
        world.hideObject(objectName);
        world.showObject(holdingObject, location);
        currentLocationObject.put(location, holdingObject);
        currentObjectLocation.put(holdingObject, location);

        holdingObject = objectName;
        world.showObjectInHud(holdingObject);
    }


    @Override
	public void mouseOverLocation(String locationName) {
		
		//Displays the focus symbol in the hud when there is an object in your hands to put down.
		if (scene.isLocationSocket(locationName) && holdingObject != null) {
			gui.showFocus(true);
		}
	}
	
	@Override
	public void mouseOverObject(String objectName) {
		
		// Displays the focus symbol in the hud for every object.
		gui.showFocus(true);
	}
	
	/**
	 * Same order as the correct locations: each object name is replaced by its location, or null
	 * when held.
	 */
	@Override
	public void userFinish() {
		
		//retrieve the user locations from the currentObjectLocation
		String[] objects = scene.getObjectNames();
		
		for (int i = 0; i < objects.length; i++) {
			objects[i] = currentObjectLocation.get(objects[i]);
		}
		
		results.setUserLocations(objects);
		results.setUserOrder (order.toArray(new String[0]));
		finished = true;
	}

}
