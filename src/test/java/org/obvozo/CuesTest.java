/*
 * Checks the COLLISIONS phase of the main program: the counts and CSV rows it produces, the cue
 * keys that change how the scene is drawn, and the pause button that freezes the moving objects.
 * Every check reads printed text, such as a look, an awaited status line or the saved CSV, so a
 * test waits only for output and never for frames.
 */
package org.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * The COLLISIONS phase: its results, its cues and its pause button, through 001's program.
 */
public class CuesTest
{
    @Test
    public void collisionsAreCountedAndMatchedToTheReports() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "collisions.xml" );
        try
        {
            run.await( "collision phase started!" );
            // a look takes a frame of its own, in which the phase begins to count its time
            run.look();
            // SPACE reports one collision as the participant's guess.
            run.send( "key SPACE" );
            // the two objects meet twice, the first time in a second; the phase ends three seconds after the second
            List<String> csv = PhasesTest.saveResults( run, "-collisions" );
            // Two collisions, one guess and no false alarms mean the single guess was matched to a
            // collision.
            assertTrue( run.output().contains( "\n 2 collisions\n 1 guesses\n 0 false alarms" ) );
            // Rows 0 and 1 of the CSV are headers; the collision with a guess has its time, guess
            // and precision filled in, while the other leaves the last two columns empty.
            assertTrue( csv.get( 2 ), csv.get( 2 ).matches( "collision,[\\d.]+,[\\d.]+,[\\d.]+" ) );
            assertTrue( csv.get( 3 ), csv.get( 3 ).matches( "collision,[\\d.]+,," ) );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void eachCueKeySwitchesItsCueFromWhatTheScriptSet() throws Exception
    {
        // the script turns shading off and fog on
        ProgramRun run = ProgramRun.testScript( "collisions.xml" );
        try
        {
            String before = run.look();
            assertTrue( before.contains( "pass 1: PERSPECTIVE_PROJECTION, screen scale 1.0, wireframe off\n  SkyBox" ) );
            assertTrue( before.contains( "pass 2: PERSPECTIVE_PROJECTION, screen scale 1.0, wireframe off\n  Cube:" ) );
            assertTrue( before.contains( "\n  ball (lighting off):" ) );
            assertTrue( before.contains( "\n  ExponentialFog" ) );

            // These four keys together must flip each cue checked above: the sky box, the
            // projection and its scale, wireframe, lighting and fog.
            run.send( "key I", "key J", "key K", "key F" );
            String after = run.look();
            assertFalse( after.contains( "SkyBox" ) );
            // The ball's line now lacks "(lighting off)", and pass 2 begins with it instead of the
            // cube.
            assertTrue( after.contains( "pass 2: PARALLEL_PROJECTION, screen scale 7.0, wireframe on\n  ball:" ) );
            assertFalse( after.contains( "ExponentialFog" ) );
        }
        finally
        {
            run.close();
        }
    }

    @Test
    public void interpositionSwitchesOnALevelWithoutSkyBox() throws Exception
    {
        // the room's level has no sky box; the script turns interposition off
        for ( Class<?> main : new Class<?>[] { org.ralranex.main.Main.class, org.ralranex.test.epizodic_memory.Main.class } )
        {
            ProgramRun run = new ProgramRun( main, "../src/test/scripts/collisions_room.xml" );
            try
            {
                assertTrue( run.look().contains( "pass 1: PERSPECTIVE_PROJECTION, screen scale 1.0, wireframe on" ) );
                run.send( "key I" );
                assertTrue( run.look().contains( "pass 1: PERSPECTIVE_PROJECTION, screen scale 1.0, wireframe off" ) );
            }
            finally
            {
                run.close();
            }
        }
    }

    private static String ball( String look )
    {
        // Keeps the rest of the ball's line (its distance and angles), so any movement of the ball
        // shows up as a change in that text.
        return ( look.replaceAll( "(?s).*\n  ball \\(lighting off\\): ([^\n]*).*", "$1" ) );
    }

    @Test
    public void pauseStopsAndRestartsTheObjects() throws Exception
    {
        ProgramRun run = ProgramRun.testScript( "collisions.xml" );
        try
        {
            // 20,570 lies on the button at 10,560, whose label changes to Continue while the
            // objects are paused.
            run.send( "click 20 570" );
            run.await( "[Continue] at 10,560" );
            String paused = ball( run.look() );
            // 300 ms is time enough for a moving ball to change its printed distance or angles;
            // while paused, it must not.
            Thread.sleep( 300L );
            assertEquals( paused, ball( run.look() ) );

            run.send( "click 20 570" );
            run.await( "[Pause] at 10,560" );
            Thread.sleep( 300L );
            assertNotEquals( paused, ball( run.look() ) );
        }
        finally
        {
            run.close();
        }
    }
}
