/*
 * Lists the phase kinds and maps a Phase instance to one of them through a chain of instanceof
 * checks; assignType has no branch that yields DISTANCE.
 */
package org.obvozo.phases;

/** This enum holds all the possible types of phases.  */
public enum PhaseTypes {

	UNDEFINED,
	
	INTRO,
	
	MOVE,
	
	BREAK,
	
	FREE_RECALL_ORDER,
	
	FREE_RECALL_POSITIONS,
	
	RECALL_WITH_HINT,
	
	RECOGNITION_OF_POSITIONS,
	
	RECOGNITION_OF_ORDER,
	
	COLLISIONS,
	
	DISTANCE,
	
	RESULTS;
	
	public static PhaseTypes assignType(Phase phase) {
		// A null phase or a plain Phase matches no check below and stays UNDEFINED.
		PhaseTypes type = UNDEFINED;
		
		// The checks are independent ifs, so when several match, the last one wins.
		if (phase instanceof ShowIntro) type = INTRO;
		if (phase instanceof Move) type = MOVE;
		if (phase instanceof Break) type = BREAK;
		if (phase instanceof FreeRecallOrder) type = FREE_RECALL_ORDER;
		if (phase instanceof FreeRecallPositions) type = FREE_RECALL_POSITIONS;
		if (phase instanceof RecallWithHint) type = RECALL_WITH_HINT;
		if (phase instanceof RecognitionOfPositions) type = RECOGNITION_OF_POSITIONS;
		if (phase instanceof RecognitionOfOrder) type = RECOGNITION_OF_ORDER;
		if (phase instanceof Collisions) type = COLLISIONS;
		if (phase instanceof ShowResults) type = RESULTS;
		
		return type;
	}
}
