/* Stand-in for the engine's Canvas3D: a window of a size, closed at the end of the input. */
package org.ralranex.render;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ralranex.utility.events.WindowClosingListener;

public class Canvas3D
{
    private final int width, height;
    private final CanvasPeer peer = new CanvasPeer( this );
    private final List<WindowClosingListener> closingListeners = new CopyOnWriteArrayList<WindowClosingListener>();
    private boolean lighting = false;

    Canvas3D( int width, int height )
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return ( width );
    }

    public int getHeight()
    {
        return ( height );
    }

    public CanvasPeer getPeer()
    {
        return ( peer );
    }

    public void enableLighting()
    {
        this.lighting = true;
    }

    public void addWindowClosingListener( WindowClosingListener listener )
    {
        closingListeners.add( listener );
    }

    /**
     * The window was closed: tells the listeners.
     */
    public void close()
    {
        for ( WindowClosingListener l : closingListeners )
            l.onWindowCloseRequested( this );
    }
}
