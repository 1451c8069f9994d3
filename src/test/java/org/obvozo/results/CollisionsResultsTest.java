package org.obvozo.results;

import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.obvozo.xml.XML;

/**
 * How the participant's collision reports are matched to the collisions.
 */
public class CollisionsResultsTest
{
    @Test
    public void aGuessCountsWithinTwoSecondsOfItsNearestCollisionAndIsAFalseAlarmBeyond()
    {
        CollisionsResults r = new CollisionsResults();
        r.setText( new XML( "scripts/GUI/results_text.xml" ), "en" );
        // Times are in ms: collisions at 2 s and 10 s.
        r.setCorrectCollisionTimes( new Long[] { 2000L, 10000L } );
        // 3.5 s is nearest the first collision and within 2 s of it; 6.5 s is nearest the second, 3.5 s away
        r.setUserCollisionTimes( new Long[] { 3500L, 6500L } );

        String text = r.printResults();
        assertTrue( text, text.contains( "\n 2 collisions\n 1 guesses\n 1 false alarms" ) );
        // Precision is guess minus collision: 3.5 − 2.0 = 1.5.
        assertTrue( text, text.contains( "time: 2.0\nguesses: 1\nguess 1: 3.5\nworst guess: 3.5\nprecision: 1.5" ) );
        assertTrue( text, text.contains( "time: 10.0\nguesses: 0\n" ) );
        assertTrue( text, text.contains( " - false alarm \ntime: 6.5" ) );
        // the collision without a guess is left out of the overall precision
        assertTrue( text, text.endsWith( "Overall precision: 1.5" ) );

        StringWriter csv = new StringWriter();
        r.saveResults( new PrintWriter( csv, true ), "," );
        String n = System.lineSeparator();
        // Rows come in time order: 2.0, 6.5, 10.0. A false alarm leaves both trailing fields
        // empty, and an unguessed collision leaves its guess and precision empty.
        assertTrue( csv.toString(), csv.toString().contains( "collision,2.0,3.5,1.5" + n + "false alarm,6.5,," + n + "collision,10.0,," + n ) );
    }
}
