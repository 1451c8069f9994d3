package org.obvozo.phases;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.obvozo.core.LocationTypes;
import org.obvozo.core.Scene;
import org.obvozo.results.Results;

/**
 * Shows nofConf arrangements of the objects over the tables, with exactly one unshuffled. The
 * participant cycles through them, and the order left on the tables is reported.
 */
public class RecognitionOfOrder extends Phase {

	/** The number of configurations presented. */
	int nofConf;
	
	/** A List of all the configurations presented. */
	List<String[]> configurations;
	
	/** The String array of the currently displayed configuration.  */
	String[] current;
	
	/** An iterator that walks through the list of configurations. */
	ListIterator<String[]> confIt;
	
	/** Maps the current object on a location, for storing positions. */
	Map<String, String> currentLocationObject;
	
	public RecognitionOfOrder(WorldInterface worldIface, Scene scene, String playerStart, String playerFacingLocation, String gui, int freedom, int numberOfConfigurations) {
		super(worldIface, scene, playerStart, playerFacingLocation, gui, freedom);
		
		nofConf = numberOfConfigurations;
		configurations = new LinkedList<String[]>();
		currentLocationObject = new HashMap<String,String>();
	}

	@Override
	public void initialize(Results r) {
		super.initialize(r);
		
		// The correct order is a bonus for statistics.
		r.setCorrectOrder(scene.getObjectNames());
		
		// Generate the correct configuration. 
		String[] correct = scene.getLocationNames(LocationTypes.TABLE);

		// Allow for exactly one occurrence of the correct configuration.
		boolean addedCorrect = false;
		
		// Together with the add after the loop, this yields nofConf arrangements, or one when
		// nofConf is 1 or less. That guarantees confIt.next() has an element. The unshuffled array
		// is added exactly once.
		for (int i = 0; i<nofConf - 1; i++) 
		// Generate an number of shuffled configurations with on average half 
		// having objects on wrong locations that are distributed randomly.
		
			if (Math.random() > 0.5) configurations.add(shuffleArray(correct));
			else if (addedCorrect) configurations.add(shuffleArray(correct));
			else {
				configurations.add(correct); 
				addedCorrect = true;
			}
		
		// Now, we are sure to add the correct configuration.
		if (addedCorrect) configurations.add(shuffleArray(correct));
		else {
			configurations.add(correct);
		}
		
		// Iterate through the configurations
		confIt = configurations.listIterator();
		// Leaves the iterator's cursor after the displayed arrangement.
		current = confIt.next();
		
		// Display the first configuration.
		showConfiguration(current);
	}

	/** Displays a given object configuration in the world and stores the positions in the currentLocationObject
	 * map.
	 * 
	 * @param config
	 */
	public void showConfiguration(String[] config) {
	
		// iterate through all the objects and put them onto there given locations.
		int i = 0;
		scene.resetObjectIterator();
		while (scene.hasNextObject()) {
			
			String name = scene.getNextObject().getName();
			// config[i] is the table for the i-th object in iteration order. The arrangement must
			// have at least as many entries as there are objects.
			world.showObject(name, config[i]);
			
			// Also storing the new location.
			currentLocationObject.put(config[i], name);
			i++;
		}
	}
	
	@Override
	public void userFinish() {
		
		//Stores the final positions in the results, in the order of the tables in the scene.
		String[ ] order = new String[scene.getNumberOfObjects()];
		
		//Stores the information in the results object.
		scene.resetLocationIterator();
		int i = 0;
		
		while (scene.hasNextLocation()) {
			String l = scene.getNextLocation().getName();
			if (scene.isLocationTable(l)) {
				// One entry per table, in scene location order. A table never given an object
				// reads as null.
				order[i] = currentLocationObject.get(l);
				i++;
			}
		}
		results.setUserOrder (order);
		finished = true;
	}
	
	@Override
	public void userNextConfiguration() {
		
		// If there is another configuration, show it.
		if (confIt.hasNext()) current = confIt.next();
		
		// If there exists no new configuration, automatically return to the first one.
		else {
			// After the last arrangement, the first is shown again.
			confIt = configurations.listIterator();
			current = confIt.next();
		}
		
		// Display configuration
		showConfiguration(current);
		
	}
	
	@Override
	public void userPreviousConfiguration() {
		
		// If there is a previous configuration, show it.
		confIt = configurations.listIterator(configurations.indexOf(current));
		if (confIt.hasPrevious()) current = confIt.previous();
		
		// If there exists no previous configuration, automatically return to the last one.
		else {
			confIt = configurations.listIterator(configurations.size());
			current = confIt.previous();
		}
		// Moves the cursor past the newly displayed arrangement, so a following
		// userNextConfiguration shows the one after it.
		confIt.next();
		
		// Display configuration
		showConfiguration(current);
		
	}
}
