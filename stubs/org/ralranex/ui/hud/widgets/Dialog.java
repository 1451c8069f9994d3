/* Stand-in for the engine's Dialog: a window of the HUD around a panel, with a close button [x] at its top right. */
package org.ralranex.ui.hud.widgets;

import org.ralranex.ui.hud.HUD;
import org.ralranex.ui.hud.base.Widget;

public class Dialog
{
    private static final float CLOSE_SIZE = 20f;

    private final Panel contentPane;
    private final String title;
    private volatile boolean closeButtonVisible = true;
    private volatile HUD hud;
    private float x, y;
    private boolean initialized = false;

    public Dialog( Panel contentPane, String title )
    {
        this.contentPane = contentPane;
        this.title = title;
    }

    /**
     * Called once, when the dialog is first attached.
     */
    protected void init()
    {
    }

    public Panel getContentPane()
    {
        return ( contentPane );
    }

    public float getResX()
    {
        return ( contentPane.getWidth() );
    }

    public float getResY()
    {
        return ( contentPane.getHeight() );
    }

    public void setCloseButtonVisible( boolean visible )
    {
        this.closeButtonVisible = visible;
    }

    /**
     * @return the HUD it is attached to, or null
     */
    public HUD getHUD()
    {
        return ( hud );
    }

    /**
     * Attaches it to the HUD at x, y.
     */
    public void attach( HUD hud, float x, float y )
    {
        this.x = x;
        this.y = y;
        this.hud = hud;
        if ( !initialized )
        {
            initialized = true;
            init();
        }
    }

    public void detach()
    {
        HUD h = hud;
        hud = null;
        if ( h != null )
            h.removeWindow( this );
    }

    public void print( StringBuilder sb )
    {
        sb.append( "  window \"" + title + "\"" + Widget.place( x, y, getResX(), getResY() ) + "\n" );
        if ( closeButtonVisible )
            sb.append( "  [x]" + Widget.place( x + getResX() - CLOSE_SIZE, y, CLOSE_SIZE, CLOSE_SIZE ) + "\n" );
        contentPane.printWidgets( sb, x, y );
    }

    /**
     * A click at x, y of the HUD.
     * 
     * @return whether the click fell on the dialog
     */
    public boolean click( float px, float py )
    {
        if ( closeButtonVisible && px >= x + getResX() - CLOSE_SIZE && px < x + getResX() && py >= y && py < y + CLOSE_SIZE )
        {
            detach();
            return ( true );
        }

        Widget w = contentPane.widgetAt( px - x, py - y );
        if ( w != null && hud != null )
            w.onClicked( hud );

        return ( w != null );
    }
}
