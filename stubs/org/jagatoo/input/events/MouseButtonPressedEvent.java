/* Stand-in for the input library's MouseButtonPressedEvent. */
package org.jagatoo.input.events;

import org.jagatoo.input.devices.components.MouseButton;

public class MouseButtonPressedEvent
{
    private final MouseButton button;
    /**
     * The stub keeps x and y but exposes no getters for them, unlike jagatoo, whose event offers
     * getX() and getY().
     */
    private final int x, y;

    public MouseButtonPressedEvent( MouseButton button, int x, int y )
    {
        this.button = button;
        this.x = x;
        this.y = y;
    }

    public MouseButton getButton()
    {
        return ( button );
    }
}
