/*
 * Runs the main program once for each memory phase, with a script that holds that phase and then
 * RESULTS. Each test moves objects between sockets and tables with aimAt and click, ends the phase
 * and checks the rows of the saved CSV. The helpers turn a look into an arrangement string, or
 * check a CSV against one, so expected rows can be built from whatever layout the script chose.
 */
package org.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * Each memory phase, run by 001's program on a script of its own that holds the phase and RESULTS.
 */
public class PhasesTest
{
    private static final String[] OBJECTS = { "ball", "cube", "cone" };

    /**
     * Waits for the results dialog, checks that all its texts were found, saves and reads the CSV.
     */
    static List<String> saveResults( ProgramRun run, String suffix ) throws Exception
    {
        // The text printed up to "(editable)" is the results dialog; "???" in it would mark a text
        // that was not found.
        run.await( "NEW PHASE: RESULTS" );
        assertFalse( run.await( "(editable)" ).contains( "???" ) );
        // The clicked field takes the typed suffix, which ends up in the file name awaited next;
        // "?" prints the command list, so "commands:" confirms the save finished.
        run.send( "click 330 530", "type " + suffix, "click 220 530", "?" );
        run.await( "save results: results/results" + suffix + ".csv" );
        run.await( "commands:" );
        Path csv = Paths.get( "results/results" + suffix + ".csv" );
        List<String> lines = Files.readAllLines( csv );
        // Deleting the file keeps a later run from reading an old one.
        Files.delete( csv );

        return ( lines );
    }

    /**
     * @return where each object stands, in the order of OBJECTS
     */
    private static String arrangement( String look )
    {
        // For example "ball@socket1 cube@table2 cone@null ": an object held in hand has no place,
        // and string concatenation prints that as "null".
        String s = "";
        for ( String o : OBJECTS )
            s += o + "@" + ProgramRun.where( look, o ) + " ";

        return ( s );
    }

    /**
     * Each object's row: its socket, the place where the arrangement has it, and whether the two are the same.
     */
    private static void assertPlaces( List<String> csv, String arrangement )
    {
        for ( int i = 0; i < 3; i++ )
        {
            // \w+ also matches "null", so an object left on no place gives a row with the place
            // null and a 0.
            String place = arrangement.replaceAll( ".*" + OBJECTS[ i ] + "@(\\w+).*", "$1" );
            // Rows 0 and 1 are headers. For example, with cube@socket3 the row is
            // "cube,socket2,socket3,0", because the cube belongs in socket2.
            assertEquals( OBJECTS[ i ] + ",socket" + ( i + 1 ) + "," + place + "," + ( place.equals( "socket" + ( i + 1 ) ) ? 1 : 0 ), csv.get( i + 2 ) );
        }
    }

    @Test
    public void moveTakesEachObjectFromItsSocketToATable() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "move.xml" );
        try
        {
            for ( int i = 0; i < 3; i++ )
            {
                assertEquals( "socket" + ( i + 1 ), ProgramRun.where( run.look(), OBJECTS[ i ] ) );
                run.aimAt( OBJECTS[ i ] );
                run.send( "?" );
                // While the crosshair is on an object that can be taken, the command list shows
                // the focus crosshair image.
                assertTrue( run.await( "commands:" ).contains( "crosshair focus.png" ) );
                run.send( "click" );
                String look = run.look();
                assertNull( ProgramRun.where( look, OBJECTS[ i ] ) );
                // A held object is on no place and is drawn in pass 2 at distance 0.00.
                assertTrue( look.contains( "pass 2: PERSPECTIVE_PROJECTION, screen scale 1.0, wireframe off\n  " + OBJECTS[ i ] + ": distance 0.00" ) );
                run.aimAt( "table" + ( i + 1 ) );
                run.send( "click" );
                if ( i == 0 )
                {
                    run.aimAt( "ball" );
                    run.send( "click" );
                    // Once the ball is on table1, clicking it again leaves it there.
                    assertEquals( "table1", ProgramRun.where( run.look(), "ball" ) );
                }
            }
            run.await( "NEW PHASE: RESULTS" );
            assertEquals( "ball@table1 cube@table2 cone@table3 ", arrangement( run.look() ) );
            // 500,530 is a button of the results dialog; after that click the program must end.
            run.send( "click 500 530" );
            assertTrue( run.hasEnded() );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void breakCountsDownBlockingTheGUIAndEnds() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "break.xml" );
        try
        {
            run.await( "bar Time left: 0:02" );
            run.await( "bar Time left: 0:01" );
            run.send( "key ESCAPE" );
            // ESCAPE during the break brings up no quit dialog, and the results dialog does not
            // carry over the countdown text.
            assertFalse( run.await( "NEW PHASE: RESULTS" ).contains( "quit" ) );
            assertFalse( run.await( "(editable)" ).contains( "Time left" ) );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void freeRecallOrderStoresTheObjectsOnTheTables() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "free_recall_order.xml" );
        try
        {
            String look = run.look();
            String[] onTable = new String[ 3 ];
            for ( String o : OBJECTS )
                onTable[ ProgramRun.where( look, o ).charAt( 5 ) - '1' ] = o;

            run.send( "key W" );
            // W moves the player to (-1, 0, 0), in front of the tables.
            assertTrue( run.look().contains( "view at (-1.00, 0.00, 0.00)" ) );

            // take table1's object, swap it with table2's, put that one on table1
            for ( String table : new String[] { "table1", "table2", "table1" } )
            {
                run.aimAt( table );
                run.send( "click" );
            }
            run.send( "key ENTER" );

            List<String> csv = saveResults( run, "-order" );
            // After the swap, table1 holds table2's old object and table2 holds table1's.
            String[] placed = { onTable[ 1 ], onTable[ 0 ], onTable[ 2 ] };
            for ( int i = 0; i < 3; i++ )
                assertEquals( ( i + 1 ) + "," + OBJECTS[ i ] + "," + placed[ i ] + "," + ( placed[ i ].equals( OBJECTS[ i ] ) ? 1 : 0 ), csv.get( i + 2 ) );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void freeRecallPositionsStoresEachObjectsPlace() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "free_recall_positions.xml" );
        try
        {
            String look = run.look();
            // table1's object onto socket1, then table2's onto socket1 too: the first is held again, on no place
            for ( String place : new String[] { "table1", "socket1", "table2", "socket1" } )
            {
                run.aimAt( place );
                run.send( "click" );
            }
            run.send( "key ENTER" );

            // The expected layout has table1's object on null, because it is held again, and
            // table2's object in socket1; this works because table names appear in the arrangement
            // only as places.
            assertPlaces( saveResults( run, "-positions" ), arrangement( look ).replace( "table1", "null" ).replace( "table2", "socket1" ) );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void recallWithHintStoresTheOrderAndTheSocketsAndEndsAfterTheLast() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "recall_with_hint.xml" );
        try
        {
            String[][] moves = { { "ball", "socket1" }, { "cone", "socket3" }, { "cube", "socket2" } };
            for ( String[] m : moves )
            {
                run.aimAt( m[ 0 ] );
                run.send( "click" );
                // socket1 first: the ball is put there; a click on it then picks it up and puts it back,
                // and with another object held leaves both as they were. Each object is counted once.
                for ( String place : new String[] { "socket1", m[ 1 ] } )
                {
                    run.aimAt( place );
                    run.send( "click" );
                }
                // After the last move the phase ends, so the last object's place is not looked up.
                if ( m != moves[ 2 ] )
                    assertEquals( m[ 1 ], ProgramRun.where( run.look(), m[ 0 ] ) );
            }

            List<String> csv = saveResults( run, "-hint" );
            // The order column is 0 where the chosen object differs from the expected one; the
            // location column is 1 where the two sockets match.
            assertEquals( "1,ball,ball,1,socket1,socket1,1", csv.get( 2 ) );
            assertEquals( "2,cube,cone,0,socket3,socket3,1", csv.get( 3 ) );
            assertEquals( "3,cone,cube,0,socket2,socket2,1", csv.get( 4 ) );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void recognitionOfOrderShowsTheConfigurationsInTurnAndStoresTheShownOne() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "recognition_of_order.xml" );
        try
        {
            String[] shown = new String[ 3 ];
            shown[ 0 ] = arrangement( run.look() );
            run.send( "key N" );
            shown[ 1 ] = arrangement( run.look() );
            run.send( "key N" );
            shown[ 2 ] = arrangement( run.look() );
            run.send( "key N" );
            // N wraps from the third configuration back to the first, and P wraps back from the
            // first to the third.
            assertEquals( shown[ 0 ], arrangement( run.look() ) );
            run.send( "key P" );
            assertEquals( shown[ 2 ], arrangement( run.look() ) );
            run.send( "key P" );
            String look = run.look();
            assertEquals( shown[ 1 ], arrangement( look ) );
            run.send( "key ENTER" );

            // The configuration shown when ENTER is pressed, here the second one, is what gets
            // stored.
            List<String> csv = saveResults( run, "-rof-order" );
            for ( String o : OBJECTS )
            {
                // charAt(5) - '0' gives the table's number; with two header rows, table2's row is
                // at index 3.
                int table = ProgramRun.where( look, o ).charAt( 5 ) - '0';
                assertTrue( csv.get( table + 1 ), csv.get( table + 1 ).matches( table + ",\\w+," + o + ",[01]" ) );
            }
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void recognitionOfPositionsStoresTheShownConfiguration() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "recognition_of_positions.xml" );
        try
        {
            String first = arrangement( run.look() );
            run.send( "key N" );
            String look = run.look();
            // The first P returns to the first configuration; the second P must bring back the one
            // in look, since that is the one checked as stored.
            run.send( "key P" );
            assertEquals( first, arrangement( run.look() ) );
            run.send( "key P", "key ENTER" );

            assertPlaces( saveResults( run, "-rof-positions" ), arrangement( look ) );
        }
        finally
        {
            run.close();
        }
    }
}
