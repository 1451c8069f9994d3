/*
 * Starts each main class on memory.xml, passes the intro dialog, checks the ball's first reading
 * in the MOVE phase and ends the run by closing its input.
 */
package org.obvozo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Each program starts on the README's script, shows the intro, goes on to MOVE and ends with the input.
 */
public class StartTest
{
    private static void startAndPassTheIntro( Class<?> main ) throws Exception
    {
        ProgramRun run = new ProgramRun( main, "memory.xml" );
        try
        {
            // "(96x28)" ends the dialog's printout, so intro holds the whole dialog.
            String intro = run.await( "(96x28)" );
            assertTrue( intro, intro.contains( "field \"Welcome. Pick each object" ) );
            assertTrue( intro, intro.contains( "[OK] at 490,423" ) );
            run.send( "click 500 430" );
            run.await( "NEW PHASE: MOVE" );
            assertTrue( run.look().contains( "\n  ball: distance 3.72, 38.1 left, 0.0 down" ) );
        }
        finally
        {
            // The last line of the output must be the average frame rate, printed as the program
            // ends.
            assertTrue( run.close().trim().matches( "(?s).*\naverage FPS: [\\d.]+" ) );
        }
    }

    @Test
    public void orgMainStarts() throws Exception
    {
        startAndPassTheIntro( org.ralranex.main.Main.class );
    }

    @Test
    public void epizodicMemoryMainStarts() throws Exception
    {
        startAndPassTheIntro( org.ralranex.test.epizodic_memory.Main.class );
    }
}
