package org.obvozo.phases;

import java.util.HashMap;
import java.util.Map;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**
 * FreeRecallPositions is a phase of free positional recall.
 * All the objects are placed on the
 * tables in a random order, with the participants having to put them
 * back on their correct positions.
 */
public class FreeRecallPositions extends Phase {

	/** Maps the current object on a location, for storing positions.
	 * Also not locatable for the user during the phase.
	 */
	Map<String, String> currentLocationObject = new HashMap<String, String>();

	/** Maps the current location on an object, for storing.
	 */
	Map<String, String> currentObjectLocation = new HashMap<String, String>();

	/** The object that the user currently holds.  */
	String holdingObject;

    /**
     * Constructor for positional recall without hints.
     * @param worldIface
     * @param scene
     * @param playerStart
     * @param playerFacingLocation
     * @param gui
     * @param freedom
     */
    public FreeRecallPositions(WorldInterface worldIface,
							   Scene scene,
							   String playerStart,
							   String playerFacingLocation,
							   String gui,
							   int freedom) {
        super(worldIface, scene, playerStart, playerFacingLocation, gui, freedom);
    }

    @Override
    public void initialize(Results r) {
        super.initialize(r);

        // The participant will also have to reposition the objects, so here we store the correct locations.
        scene.resetObjectIterator();
        // Sized from the object names. The object iterator must yield the same number of objects.
        String[] locations = new String[scene.getObjectNames().length];

        // As all the objects have been created in the scene, we can now read out their
        // first locations and store these in the results, ordered as the objects are.
        int i = 0;
        while (scene.hasNextObject()) {
            locations[i] = scene.getNextObject().getFirstLocationName();
            i++;
        }
        r.setCorrectLocations(locations);
        // The correct order is a bonus for statistics
        r.setCorrectOrder(scene.getObjectNames());

        // put the objects on the tables in a random order.
        String[] objects = shuffleArray(scene.getObjectNames());

        //iterate through the locations
        scene.resetLocationIterator();
        String loc = "none";
        for (String o : objects) {

            // If the locations run out, the remaining shuffled objects are neither shown nor
            // entered in the maps.
            if (!scene.hasNextLocation()) break;

            // skip iterating through chairs, so that all the tables have an object and no two objects are on the
            // same table. In between, we put the next object and save the position in the locationObjects map.
            do {
                // Locations are consumed in scene order. At least as many tables must remain as
                // objects still to be placed.
                loc = scene.getNextLocation().getName();
            } while (!scene.isLocationTable(loc));

            world.showObject(o, loc);
            world.setObjectPickable(o, true);
            // The two maps are kept as inverses of each other. Every move below updates both.
            currentLocationObject.put(loc, o);
            currentObjectLocation.put(o, loc);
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
                // With an empty hand, any location holding an object can be picked from, whether
                // table or socket.
                world.hideObject(object);

                // Store what object we are holding.
                holdingObject = object;

                // Display the object in the hud.
                world.showObjectInHud(holdingObject);

                // Remove the object from the table.
                currentLocationObject.put(locationName, null);
                // A null value marks the object as held rather than placed. userFinish reports it
                // as null.
                currentObjectLocation.put(object, null);
            }
        }

        //  We are holding an object.
        else {

            // If we selected a socket, we can put down the object.
            if (scene.isLocationSocket(locationName)) {

                // Swap the objects.
                world.hideObject(object);
                // When the socket is empty, object is null, so the hand ends up empty. The object
                // map then receives a null key, which HashMap accepts.
                world.showObject(holdingObject, locationName);
                currentLocationObject.put(locationName, holdingObject);
                currentObjectLocation.put(holdingObject, locationName);
                currentObjectLocation.put(object, null);

                // Store what object we are holding now.
                holdingObject = object;

                // Display the new object in the hud. If the holdingObject is null and nothing is visible.
                world.showObjectInHud(holdingObject);
            }
        }
    }


    @Override
    public void mouseOverLocation(String locationName) {

        // If we can put down the object, we show the sign.
        if (scene.isLocationSocket(locationName)) {
            // Sockets always show the focus, with or without an object in hand.
            gui.showFocus(true);
        }

        // If we can pick up an object, we also show the sign.
        if (scene.isLocationTable(locationName) && (holdingObject == null) && currentLocationObject.get(locationName) != null) {
            gui.showFocus(true);
        }
    }

    @Override
    public void userFinish() {

        //retrieve the user locations from the currentObjectLocation
        String[] objects = scene.getObjectNames();

        for (int i = 0; i < objects.length; i++) {
            // The name array is overwritten in place. Each name becomes its current location, or
            // null when it is held or was never placed. The order matches setCorrectLocations.
            objects[i] = currentObjectLocation.get(objects[i]);
        }

        results.setUserLocations(objects);
        finished = true;
    }
}
