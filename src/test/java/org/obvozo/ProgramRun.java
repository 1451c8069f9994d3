package org.obvozo;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts a program on a script as a participant would, types its lines and reads what it prints.
 */
public class ProgramRun
{
    /**
     * Bounds both each await and the wait for the program to end: 20 s.
     */
    private static final long TIMEOUT_MS = 20000L;

    /**
     * Everything the program prints since the constructor; output() decodes all of it and await
     * reads on from mark.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PipedOutputStream keyboard = new PipedOutputStream();
    /**
     * System.in and System.out as they were before the run; close() puts them back. The
     * constructor swaps them for the whole JVM, so only one run can go on at a time.
     */
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final Thread program;
    /**
     * Char index in output() just past the last awaited text. A text printed twice must be awaited
     * twice to get past both.
     */
    private int mark = 0;

    public ProgramRun( final Class<?> main, final String script ) throws IOException
    {
        // A 64 KiB pipe. send blocks once that much is typed and not yet read.
        System.setIn( new PipedInputStream( keyboard, 1 << 16 ) );
        // Autoflush and UTF-8, so bytes reach out at once and output() decodes them with the same
        // charset.
        System.setOut( new PrintStream( out, true, StandardCharsets.UTF_8 ) );
        program = new Thread( () ->
        {
            try
            {
                // The script is the only argument. The cast to Object passes the array as that one
                // argument rather than as the varargs array.
                main.getMethod( "main", String[].class ).invoke( null, (Object) new String[] { script } );
            }
            catch ( Exception e )
            {
                // A failure in main lands in the captured output, so a failing await shows it.
                e.printStackTrace( System.out );
            }
        } );
        program.start();
    }

    /**
     * Starts 001's program on a script of src/test/scripts/.
     */
    public static ProgramRun testScript( String name ) throws IOException
    {
        return ( new ProgramRun( org.ralranex.main.Main.class, "../src/test/scripts/" + name ) );
    }

    public synchronized String output()
    {
        return ( new String( out.toByteArray(), StandardCharsets.UTF_8 ) );
    }

    /**
     * Each line gets its own "\n". The flush wakes the reading side at once.
     */
    public void send( String... lines ) throws IOException
    {
        for ( String line : lines )
            keyboard.write( ( line + "\n" ).getBytes( StandardCharsets.UTF_8 ) );
        keyboard.flush();
    }

    /**
     * Waits until the program prints the text after what was awaited before.
     * 
     * @return what it printed from there up to the end of the text
     */
    public String await( String text ) throws InterruptedException
    {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while ( System.currentTimeMillis() < end )
        {
            String s = output();
            // Only output after mark is searched, so earlier text never matches again.
            int i = s.indexOf( text, mark );
            if ( i >= 0 )
            {
                String chunk = s.substring( mark, i + text.length() );
                // The returned chunk ends with the text itself, and the next await starts right
                // after it.
                mark = i + text.length();
                return ( chunk );
            }
            Thread.sleep( 20L );
        }
        // fail throws, so the null below is never returned.
        fail( "the program did not print \"" + text + "\"; it printed:\n" + output().substring( mark ) );

        return ( null );
    }

    /**
     * @return what `look` prints now
     */
    public String look() throws Exception
    {
        // await stops at the "commands:" printed after "?", which gives look's output a fixed end.
        send( "look", "?" );

        return ( await( "commands:" ) );
    }

    /**
     * Turns the crosshair to the thing that `look` names.
     */
    public void aimAt( String name ) throws Exception
    {
        // The name may be followed by more characters before the colon. "  ball: distance 3.72,
        // 38.1 left, 0.0 down" matches for "ball".
        Matcher m = Pattern.compile( "\n  " + Pattern.quote( name ) + "[^:]*: distance [\\d.]+, ([\\d.]+) (left|right), ([\\d.]+) (up|down)" ).matcher( look() );
        assertTrue( name + " is not in view", m.find() );
        // Left and up count as negative and angles are rounded to whole units: 38.1 left gives
        // -38, 0.0 down gives 0.
        long right = Math.round( Float.parseFloat( m.group( 1 ) ) ) * ( m.group( 2 ).equals( "left" ) ? -1 : 1 );
        long down = Math.round( Float.parseFloat( m.group( 3 ) ) ) * ( m.group( 4 ).equals( "up" ) ? -1 : 1 );
        send( "mouse " + right + " " + down );
    }

    /**
     * @return the location (socketN or tableN) on which `look` shows the object, or null
     */
    public static String where( String look, String object )
    {
        // An object sits on a location when that location's line ends in the very same "distance
        // ..." text. The object name goes into the pattern unquoted.
        Matcher m = Pattern.compile( "\n  " + object + ": (distance .*)" ).matcher( look );
        if ( !m.find() )
            return ( null );
        // Only "socket" or "table" with a single digit is matched.
        Matcher l = Pattern.compile( "\n  ((?:socket|table)\\d) \\(not visible\\): " + Pattern.quote( m.group( 1 ) ) ).matcher( look );

        return ( l.find() ? l.group( 1 ) : null );
    }

    /**
     * Closes the window (end of input) and waits for the program to end.
     * 
     * @return all it printed
     */
    public String close() throws Exception
    {
        try
        {
            // End of input for the program.
            keyboard.close();
            program.join( TIMEOUT_MS );
            assertTrue( "the program did not end", !program.isAlive() );
        }
        finally
        {
            // Runs even when the program did not end, so later tests get the real streams back.
            System.setIn( stdin );
            System.setOut( stdout );
        }

        return ( output() );
    }

    /**
     * Waits up to TIMEOUT_MS but, unlike close(), leaves the swapped streams in place.
     */
    public boolean hasEnded() throws InterruptedException
    {
        program.join( TIMEOUT_MS );

        return ( !program.isAlive() );
    }
}
