/* Stand-in for the input library's InputHandler: turns keys and mouse moves into actions. */
package org.jagatoo.input.handlers;

import org.jagatoo.input.devices.components.Key;

public interface InputHandler
{
    public void onKeyPressed( Key key );

    public void onMouseMoved( int dx, int dy );
}
