/* Stand-in for the engine's HUD Widget: a box of a size with a user object; the HUD prints it and hands it clicks. */
package org.ralranex.ui.hud.base;

import org.ralranex.ui.hud.HUD;

public abstract class Widget
{
    private final float width, height;
    private volatile Object userObject;
    private int zIndex;

    protected Widget( float width, float height )
    {
        this.width = width;
        this.height = height;
    }

    public float getWidth()
    {
        return ( width );
    }

    public float getHeight()
    {
        return ( height );
    }

    public void setUserObject( Object userObject )
    {
        this.userObject = userObject;
    }

    public Object getUserObject()
    {
        return ( userObject );
    }

    public void setZIndex( int zIndex )
    {
        this.zIndex = zIndex;
    }

    /**
     * @return how the printed HUD shows the widget
     */
    protected String describe()
    {
        return ( getClass().getSimpleName() );
    }

    /**
     * Prints the widget placed at x, y.
     */
    public void print( StringBuilder sb, float x, float y )
    {
        sb.append( "  " + describe() + place( x, y, width, height ) + "\n" );
    }

    /**
     * @return " at X,Y (WxH)", rounded so that a click at X,Y falls inside
     */
    public static String place( float x, float y, float width, float height )
    {
        return ( " at " + (int) Math.ceil( x ) + "," + (int) Math.ceil( y ) + " (" + Math.round( width ) + "x" + Math.round( height ) + ")" );
    }

    /**
     * @return the topmost widget at x, y, relative to this widget's corner, or null
     */
    public Widget widgetAt( float x, float y )
    {
        return ( ( x >= 0f && y >= 0f && x < width && y < height ) ? this : null );
    }

    /**
     * The mouse button was pressed on this widget.
     */
    public void onClicked( HUD hud )
    {
    }
}
