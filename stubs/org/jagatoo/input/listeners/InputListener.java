/* Stand-in for the input library's InputListener: told of each key, button and mouse move. */
package org.jagatoo.input.listeners;

import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.devices.components.MouseButton;
import org.jagatoo.input.events.KeyPressedEvent;
import org.jagatoo.input.events.KeyReleasedEvent;
import org.jagatoo.input.events.MouseButtonPressedEvent;
import org.jagatoo.input.events.MouseMovedEvent;

public interface InputListener
{
    public void onKeyPressed( KeyPressedEvent e, Key key );

    public void onKeyReleased( KeyReleasedEvent e, Key key );

    public void onMouseButtonPressed( MouseButtonPressedEvent e, MouseButton button );

    public void onMouseMoved( MouseMovedEvent e, int x, int y, int dx, int dy );
}
