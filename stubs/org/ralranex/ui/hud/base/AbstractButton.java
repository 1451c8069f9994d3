/* Stand-in for the engine's AbstractButton: a widget that tells its listeners when it is clicked. */
package org.ralranex.ui.hud.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ralranex.ui.hud.HUD;
import org.ralranex.ui.hud.listeners.ButtonListener;

public abstract class AbstractButton extends Widget
{
    private final List<ButtonListener> listeners = new CopyOnWriteArrayList<ButtonListener>();

    protected AbstractButton( float width, float height )
    {
        super( width, height );
    }

    public void addButtonListener( ButtonListener listener )
    {
        listeners.add( listener );
    }

    @Override
    public void onClicked( HUD hud )
    {
        for ( ButtonListener l : listeners )
            l.onButtonClicked( this, getUserObject() );
    }
}
