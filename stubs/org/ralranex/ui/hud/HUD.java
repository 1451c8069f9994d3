/* Stand-in for the engine's HUD: its content pane and windows, printed as text, and the clicks and typing they get. */
package org.ralranex.ui.hud;

import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ralranex.ui.hud.base.Widget;
import org.ralranex.ui.hud.widgets.Dialog;
import org.ralranex.ui.hud.widgets.Panel;
import org.ralranex.ui.hud.widgets.TextField;

public class HUD
{
    private final float resX, resY;
    private final Panel contentPane;
    private final List<Dialog> windows = new CopyOnWriteArrayList<Dialog>();
    private volatile String crosshair;
    private volatile TextField focus;

    public HUD( Dimension resolution, float resX )
    {
        this.resX = resX;
        this.resY = resX * resolution.height / resolution.width;
        this.contentPane = new Panel( this.resX, this.resY, null );
    }

    public float getResX()
    {
        return ( resX );
    }

    public float getResY()
    {
        return ( resY );
    }

    public Panel getContentPane()
    {
        return ( contentPane );
    }

    public void setCrosshair( String crosshair )
    {
        this.crosshair = crosshair;
    }

    public void addWindowCentered( Dialog dialog )
    {
        windows.add( dialog );
        dialog.attach( this, ( resX - dialog.getResX() ) / 2f, ( resY - dialog.getResY() ) / 2f );
    }

    public void removeWindow( Dialog dialog )
    {
        windows.remove( dialog );
    }

    public void setFocus( TextField field )
    {
        this.focus = field;
    }

    /**
     * The mouse button was pressed at x, y: the topmost window or widget there gets it.
     */
    public void mouseClicked( float x, float y )
    {
        Dialog[] ws = windows.toArray( new Dialog[ 0 ] );
        for ( int i = ws.length - 1; i >= 0; i-- )
        {
            if ( ws[ i ].click( x, y ) )
                return;
        }

        Widget w = contentPane.widgetAt( x, y );
        if ( w != null )
            w.onClicked( this );
    }

    /**
     * Types the text into the field that has the focus.
     */
    public void typeText( String text )
    {
        TextField f = focus;
        if ( f != null )
            f.setText( f.getText() + text );
    }

    /**
     * @return the crosshair and every widget, with its place and size
     */
    public String describe()
    {
        StringBuilder sb = new StringBuilder( "--- HUD, crosshair " + crosshair + " ---\n" );
        contentPane.printWidgets( sb, 0f, 0f );
        for ( Dialog d : windows )
            d.print( sb );

        return ( sb.toString() );
    }
}
