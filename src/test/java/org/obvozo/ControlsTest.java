/*
 * Drives the main program on memory.xml through ProgramRun and checks what its own keys, mouse
 * moves and clicks do in the MOVE phase. Each test starts from a fresh run and closes it
 * afterwards, so standard input and output are given back between tests. Results are read from the
 * printed status lines or from the "view at" line of a look.
 */
package org.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The controls that 001's Main handles itself, in the MOVE phase of the memory script.
 * (The end of input, which closes the window, is in StartTest.)
 */
public class ControlsTest
{
    private ProgramRun run;

    @Before
    public void startTheMovePhase() throws Exception
    {
        // The click at 500,430 falls on the intro's OK button, which StartTest finds at 490,423;
        // awaiting MOVE keeps later lines from reaching the dialog.
        run = new ProgramRun( org.ralranex.main.Main.class, "memory.xml" );
        run.send( "click 500 430" );
        run.await( "NEW PHASE: MOVE" );
    }

    @After
    public void closeTheWindow() throws Exception
    {
        run.close();
    }

    private String view() throws Exception
    {
        // (?s) lets .* cross newlines, so the whole output becomes just the "view at ..." line; if
        // no such line is printed, the output comes back unchanged.
        return ( run.look().replaceAll( "(?s).*(view at [^\n]*).*", "$1" ) );
    }

    @Test
    public void f4SwitchesTheLevelsPVS() throws Exception
    {
        // Both presses go out at once; await searches on from its mark, so "PVS: off" must be
        // printed after "PVS: on".
        run.send( "key F4", "key F4" );
        run.await( "PVS: on" );
        run.await( "PVS: off" );
    }

    @Test
    public void backSpacePutsThePlayerBackAtTheStart() throws Exception
    {
        String start = view();
        run.send( "mouse 30 0", "key W" );
        // The direction (0.87, 0.00, 0.50) is cos 30° and sin 30°, so each mouse unit turns the
        // view by one degree.
        assertEquals( "view at (-0.13, 0.00, 0.50) looking along (0.87, 0.00, 0.50)", view() );
        run.send( "key BACK_SPACE" );
        assertEquals( start, view() );
    }

    @Test
    public void vSwitchesVSync() throws Exception
    {
        run.send( "key V", "key V" );
        run.await( "v-sync: off" );
        run.await( "v-sync: on" );
    }

    @Test
    public void yFlipsTheMouseYAxis() throws Exception
    {
        run.send( "mouse 0 10" );
        assertTrue( view().endsWith( "(0.98, -0.17, 0.00)" ) );
        // After Y, the first move of 10 undoes the earlier -10° pitch and the second gives +10°,
        // which is sin 10° = 0.17 upward.
        run.send( "key Y", "mouse 0 10", "mouse 0 10" );
        assertTrue( view().endsWith( "(0.98, 0.17, 0.00)" ) );
    }

    @Test
    public void rightButtonSuspendsAndResumesLookingAndPicking() throws Exception
    {
        run.aimAt( "ball" );
        String aimed = view();
        // With the right button pressed, neither the mouse move nor the click may act, so the aim
        // stays and the ball stays in socket1.
        run.send( "click right", "mouse 10 0", "click" );
        assertEquals( aimed, view() );
        assertEquals( "socket1", ProgramRun.where( run.look(), "ball" ) );

        run.send( "click right", "click" );
        // A second right click resumes picking, and the click picks the ball up, so where finds it
        // on no place.
        assertEquals( null, ProgramRun.where( run.look(), "ball" ) );
        run.send( "mouse 10 0" );
        assertFalse( aimed.equals( view() ) );
    }

    @Test
    public void escapeAsksBeforeEndingTheProgram() throws Exception
    {
        run.send( "key ESCAPE" );
        assertTrue( run.await( "[no] at 403,307 (96x28)" ).contains( "\"Do you really want to quit?\"" ) );
        // 410,310 lies inside the [no] button (403..499 by 307..335); "?" makes the program list
        // its commands, so the HUD can be read.
        run.send( "click 410 310", "?" );
        String hud = run.await( "commands:" );
        assertTrue( hud, hud.contains( "--- HUD" ) && !hud.contains( "[no]" ) );
        run.send( "key ESCAPE", "click 310 310" );
        // 310,310 lies left of [no]; after that click the program thread must end within the
        // timeout.
        assertTrue( run.hasEnded() );
    }
}
