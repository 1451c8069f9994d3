/*
 * Checks the results classes directly, without running the program: each is given its texts, the
 * correct and the participant's answers, then its printed text or CSV is compared. These tests
 * show the counting and scoring rules that PhasesTest only sees through saved files.
 */
package org.obvozo.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.obvozo.xml.XML;

/**
 * The rules by which the memory phases' results count placements and score them.
 */
public class ResultsRulesTest
{
    private static final String[] OBJECTS = { "ball", "cube", "cone" };

    /**
     * The generic return type lets each test keep its concrete results class while sharing the
     * text setup.
     */
    private static <R extends PhaseResults> R withTexts( R results )
    {
        results.setText( new XML( "scripts/GUI/results_text.xml" ), "en" );

        return ( results );
    }

    @Test
    public void orderCountsEachCorrectAndWrongPlaceAndScoresThePercentage()
    {
        FreeRecallOrderResults r = withTexts( new FreeRecallOrderResults() );
        r.setCorrectOrder( OBJECTS );
        r.setUserOrder( new String[] { "ball", "cone", "cube" } );

        String text = r.printResults();
        assertTrue( text, text.contains( "1. was: ball\n     placed: ball\n     correct." ) );
        assertTrue( text, text.contains( "2. was: cube\n     placed: cone\n     wrong." ) );
        // 1 of 3 gives 33.333336% because the score is printed as a float, not as an exact third.
        assertTrue( text, text.contains( "Correct: 1 of 3\n Score: 33.333336%" ) );
    }

    @Test
    public void hintJudgesOrderAndLocationApartAndRoundsTheScore()
    {
        RecallWithHintResults r = withTexts( new RecallWithHintResults() );
        r.setCorrectOrder( OBJECTS );
        r.setCorrectLocations( new String[] { "socket1", "socket2", "socket3" } );
        // Only cone matches by order (position 3), while socket1 and socket3 match by location,
        // which gives 1 and 2 of 3.
        r.setUserOrder( new String[] { "cube", "ball", "cone" } );
        r.setUserLocations( new String[] { "socket1", "socket3", "socket3" } );

        String text = r.printResults();
        assertTrue( text, text.contains( "chosen object: cube\n     correct location: socket2\n     chosen location: socket3\n     wrong order.\n     wrong location." ) );
        assertTrue( text, text.contains( "Correctly ordered: 1 of 3\n Correctly placed: 2 of 3\n Score: 50%" ) );
    }

    @Test
    public void positionsAreSavedOneRowAnObjectMarkedCorrectOrNot()
    {
        RecognitionOfPositionsResults r = withTexts( new RecognitionOfPositionsResults() );
        r.setCorrectOrder( OBJECTS );
        r.setCorrectLocations( new String[] { "socket1", "socket2", "socket3" } );
        r.setUserLocations( new String[] { "socket1", "socket3", "socket2" } );

        StringWriter csv = new StringWriter();
        r.saveResults( new PrintWriter( csv, true ), "," );
        // Two header lines come before one row for each object, and the final empty element
        // requires a line separator after the last row.
        assertEquals( String.join( System.lineSeparator(), "--- Phase: Recognition of Positions ----", "object,original loc.,user loc.,correct",
                "ball,socket1,socket1,1", "cube,socket2,socket3,0", "cone,socket3,socket2,0", "" ), csv.toString() );
        // Only the ball is in its own socket, so 1 of 3 is correct.
        assertTrue( r.printResults().contains( "Correct: 1 of 3\n Score: 33.333336%" ) );
    }
}
