/* Stand-in for the input library's InputSystem: the keyboard and mouse are typed lines on standard input. */
package org.jagatoo.input;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.jagatoo.input.handlers.InputHandler;
import org.jagatoo.input.listeners.InputListener;
import org.ralranex.render.CanvasPeer;

public class InputSystem
{
    /** Queued when the input ends: the window is closed. */
    public static final String END_OF_INPUT = new String( "end of input" );

    private static final InputSystem INSTANCE = new InputSystem();

    private final List<InputListener> listeners = new CopyOnWriteArrayList<InputListener>();
    private final List<InputHandler> handlers = new CopyOnWriteArrayList<InputHandler>();
    private volatile BlockingQueue<String> commands = new LinkedBlockingQueue<String>();

    public static InputSystem getInstance()
    {
        return ( INSTANCE );
    }

    /**
     * Starts reading standard input, one command a line.
     */
    public void registerNewKeyboardAndMouse( CanvasPeer peer )
    {
        final BlockingQueue<String> queue = new LinkedBlockingQueue<String>();
        final BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
        commands = queue;

        Thread reader = new Thread( () ->
        {
            try
            {
                for ( String line = in.readLine(); line != null; line = in.readLine() )
                    queue.add( line );
            }
            catch ( IOException e )
            {
                System.out.println( "input: " + e.getMessage() );
            }
            queue.add( END_OF_INPUT );
        }, "keyboard and mouse" );
        reader.setDaemon( true );
        reader.start();
    }

    /**
     * @return the next command, or null when none is waiting
     */
    public String pollCommand()
    {
        return ( commands.poll() );
    }

    public void addInputListener( InputListener listener )
    {
        listeners.add( listener );
    }

    public List<InputListener> getInputListeners()
    {
        return ( listeners );
    }

    public void addInputHandler( InputHandler handler )
    {
        handlers.add( handler );
    }

    public List<InputHandler> getInputHandlers()
    {
        return ( handlers );
    }

    /**
     * Forgets all listeners and handlers.
     */
    public void clear()
    {
        listeners.clear();
        handlers.clear();
    }
}
