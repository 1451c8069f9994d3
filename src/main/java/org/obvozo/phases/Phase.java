package org.obvozo.phases;

import org.obvozo.core.Scene;
import org.obvozo.gui.GUI;
import org.obvozo.results.Results;

/**
 * The super class for all phases. They connect the Game class with the Scene and define what the phase does when
 * user input is called.
 *
 */
public class Phase {
	
	/** The states of user movement.
	 *  FREE = completely free user movement.
	 *  STRAFE = restricted user movement.
	 *  NONE = no user movement.
	 */
	
	public static final int PLAYER_MOVEMENT_FREE = 0;
	/**
	 * Only these three values change movement in initialize; any other value leaves movement as it
	 * was.
	 */
	public static final int PLAYER_MOVEMENT_STRAFE = 1;
	public static final int PLAYER_MOVEMENT_NONE = 2;
	
	/** User start and facing positions. */
	protected String playerStart;
	protected String playerFacing;

    /** The user interface for the phase*/
    GUI gui;
	
	/** Whether the user can move around (see PLAYER_MOVEMENT_FREE, _STRAFE and _NONE). */
	int freedom;
	
	/** Phases can finish themselves and will be overwritten by the userFinish() method in certain special cases. */
	boolean finished = false;
	
	/** Game time at the beginning of the phase and time since the beginning of the phase */
	long zeroTime = -1;
	/**
	 * -1 marks "not started"; the first update call sets zeroTime.
	 */
	long currentTime = -1;
	
	/** The interface to the JME World. */
	WorldInterface world;
	
	/** The scene for the phase. */
	Scene scene;
	
	/** The results, whose methods are called from here. */
	Results results;
	
	/** Constructor for the phase class.
	 * 
	 * @param worldIface A WorldInterface, the link to the JME world.
	 * @param scene The scene that the phase will access.
	 * @param playerStartPosition The starting position of the player.
	 * @param playerFacingLocation The name of the Landmark/Table that the Player should be facing.
	 * @param gui The filename for the GUI file.
	 * @param freedom Can be PLAYER_MOVEMENT_FREE, PLAYER_MOVEMENT_STRAFE or PLAYER_MOVEMENT_NONE.
	 */
	public Phase(WorldInterface worldIface, Scene scene, String playerStartPosition, String playerFacingLocation, String gui, int freedom) {
		
		this.world = worldIface;
		this.scene = scene;
		this.freedom = freedom;
		
		this.playerStart = playerStartPosition;
		this.playerFacing = playerFacingLocation;
		
		// world is assigned above because the GUI is built from it. The gui parameter is a file
		// name, while the field holds the built GUI.
		this.gui = new GUI(world, this, gui);
	}
	
	/**
	 * Will return whether the phase is finished.
	 */
	public boolean isFinished() {
		return finished;
	}
	
	public void initialize(Results r) {
		
		// Store the results and load the GUI
		this.results = r;
		// Results are stored first so that subclasses calling super.initialize can use them right
		// after.
		world.changeGUI(gui);
		
		// Set the position of the Player to the position and facing defined in the phase
		world.setPlayerPosition(playerStart, playerFacing);
		
		// Define whatever the user can do in the current phase.
		if (this.freedom == PLAYER_MOVEMENT_NONE) world.setPlayerMovement(false, false, true);
		// Exactly one of these checks matches a valid freedom value.
		if (this.freedom == PLAYER_MOVEMENT_FREE) world.setPlayerMovement(true, true, true);
		if (this.freedom == PLAYER_MOVEMENT_STRAFE) world.setPlayerMovement(false, true, false);
	}
	
	/** Updates certain parts that are necessary in all the phases (for now only currentTime)
	 * 
	 * @param gameTime The time since the beginning of the program.
	 */
	public void update(long gameTime) {
		
		// The first update defines time zero, so currentTime starts at 0 on the phase's first
		// frame.
		if (zeroTime == -1) zeroTime = gameTime;
		// Truncating division: with zeroTime 10000 and gameTime 12500, currentTime is 2.
		currentTime = (gameTime-zeroTime)/1000;
	}
	
	/**
	 * Defines what to do when a location (table, chair, landmark) is selected/clicked.
	 * 
	 * @param locationName
	 */
	public void locationSelected(String locationName) {
		
	}
	
	/**
	 * Defines what to do when an object (lamp, radio, ...) is selected/clicked.
	 * 
	 * @param objectName
	 */
	
	public void objectSelected(String objectName) {
		
	}
	
	/**
	 * Is called from the world when two objects collide.
	 * 
	 * @param object1
	 * @param object2
	 */
	public void collision (String object1, String object2) {
		
		
	}
	
	/**
	 * Defines what to do when the mouse is hovering over
	 * a location (table, chair, landmark).
	 * 
	 * @param locationName
	 */
	public void mouseOverLocation(String locationName) {
		
	}
	
	/**
	 * Defines what to do when the mouse is hovering over
	 * an object (lamp, radio, ...).
	 * 
	 * @param objectName
	 */
	public void mouseOverObject(String objectName) {
	
	}
	
	/**
	 * Defines what to do when the mouse is not hovering
	 * over anything useful.
	 */
	public void mouseOverNothing() {
		// Clears the focus symbol that subclasses show in their mouse-over handlers.
		gui.showFocus(false);
	}
	
	/**
	 * Sets the user to the starting position
	 */
	public void restartPlayerPosition() {
		world.setPlayerPosition(playerStart, playerFacing);
	}
	
	/**
	 * Takes a WorldInterface class that was created in the Game class and becomes 
	 * the link between the virtual world in JME and the physical one, represented 
	 * in the different classes in org.obvozo.
	 * 
	 * @param iface
	 */
	public void setWorldInterface(WorldInterface iface) {
		this.world = iface;
	}
	
	/**
	 * Defines what to do when the user wants to finish the phase and continue in the Game class.
	 */
	public void userFinish() {
		// By default a user finish ends the phase at once. Subclasses that override this must set
		// finished themselves.
		finished = true;
	}
	
	/**
	 * In some phases such as recognition of order, the user will have at his disposal
	 * several displayed configurations to click through. The next configuration
	 * will be displayed.
	 */
	public void userNextConfiguration() {
		
	}
	
	/**
	 * In some phases such as recognition of order, the user will have at his disposal
	 * several displayed configurations to click through. The previous configuration
	 * will be displayed.
	 */
	public void userPreviousConfiguration() {
		
	}
	
	/**
	 * In the collision phase, the participant has the possibility to spot the collision 
	 * oneself and it still counts as successfully recognized. 
	 */
	public void userCollision() {
		
	}
	
	/**
	 * This method is called by the corresponding JME application when the countdown bar has
	 * generated full load and the task is finished.
	 */
	public void countdownFinished() {
		
	}
	
	/**
	 * In the collision phase, information cues can be turned on and off.
	 * This command turns on and off the interposition cues of occlusion.
	 * 
	 * @return If the cues are turned on (true) or off (false).
	 */
	public boolean switchInterposition() {
		// The base phase reports cues as on without changing anything. Fog below reports off.
		return true;
	}
	
	/**
	 * In the collision phase, information cues can be turned on and off.
	 * This command turns on and off the projection cues of which object
	 * stands closer to you.
	 * 
	 * @return If the cues are turned on (true) or off (false).
	 */
	public boolean switchProjection() {
		return true;
	}
	
	/**
	 * In the collision phase, information cues can be turned on and off.
	 * This command turns on and off the shading and texture cues for the objects.
	 * 
	 * @return If the cues are turned on (true) or off (false).
	 */
	public boolean switchShading() {
		return true;
	}
	
	/**
	 * In the collision phase, information cues can be turned on and off.
	 * This command turns on and off the shadow cues for the objects.
	 * 
	 * @return If the cues are turned on (true) or off (false).
	 */
	public boolean switchShadows() {
		return true;
	}
	
	/**
	 * In the collision phase, information cues can be turned on and off.
	 * This command turns on and off the fog cues for the objects.
	 * 
	 * @return If the cues are turned on (true) or off (false).
	 */
	public boolean switchFog() {
		return false;
	}
	
	/** Shuffles a string array.
	 * 
	 * @param array The array to be shuffled.
	 * @return Returns the shuffled version of the array.
	 */
	protected String[] shuffleArray(String[] array) {
		
		//	 Shuffle a string array. In this case, it will be used to shuffle the array containing all
		//		the object names, which then are used to display objects randomly onto the tables.
		String[] result = array.clone();

		// With fewer than two entries there is no other position to swap with.
		if (result.length < 2) return result;

		// Select a random number between 1 and the number of objects
		// and then perform that many random swaps.
		int pos = ((int)(Math.random()*result.length))+1;

		// Perform a random number of swaps on randomly placed positions.
		for (int i = 0; i < pos; i++) {

			// pos ranges from 1 to length, so i stays a valid index. With length 5 there are 1 to
			// 5 swaps, touching positions 0 to 4 at most.
			int j = (int)(Math.random()*result.length);

			// Swap the objects, if they stand on the same position, choose another one.
			while (i == j) j = (int)(Math.random()*result.length);
			// This loop always ends, because length is at least 2 and some j differs from i.
			String s = result[i];
			result[i] = result[j];
			result[j] = s;
		}

		// Works on a clone, so the caller's array, here the scene's object names, keeps its order.
		return result;
	}
}
