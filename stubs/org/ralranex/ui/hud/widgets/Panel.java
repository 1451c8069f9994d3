/* Stand-in for the engine's Panel: a widget that holds widgets, each at its place. */
package org.ralranex.ui.hud.widgets;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.openmali.vecmath2.Colorf;
import org.ralranex.ui.hud.base.Widget;

public class Panel extends Widget
{
    private static class Placed
    {
        final Widget widget;
        final float x, y;

        Placed( Widget widget, float x, float y )
        {
            this.widget = widget;
            this.x = x;
            this.y = y;
        }
    }

    private final List<Placed> widgets = new CopyOnWriteArrayList<Placed>();
    private final Colorf color;

    public Panel( float width, float height, Colorf color )
    {
        super( width, height );
        this.color = color;
    }

    public void addWidget( Widget widget )
    {
        addWidget( widget, 0f, 0f );
    }

    public void addWidget( Widget widget, float x, float y )
    {
        widgets.add( new Placed( widget, x, y ) );
    }

    public void clear()
    {
        widgets.clear();
    }

    /**
     * Prints the widgets it holds.
     */
    public void printWidgets( StringBuilder sb, float x, float y )
    {
        for ( Placed p : widgets )
            p.widget.print( sb, x + p.x, y + p.y );
    }

    @Override
    public void print( StringBuilder sb, float x, float y )
    {
        super.print( sb, x, y );
        printWidgets( sb, x, y );
    }

    @Override
    public Widget widgetAt( float x, float y )
    {
        for ( int i = widgets.size() - 1; i >= 0; i-- )
        {
            Placed p = widgets.get( i );
            Widget w = p.widget.widgetAt( x - p.x, y - p.y );
            if ( w != null )
                return ( w );
        }

        return ( super.widgetAt( x, y ) );
    }
}
