/* Stand-in for the input library's MouseMovedEvent. */
package org.jagatoo.input.events;

public class MouseMovedEvent
{
    private final int x, y, dx, dy;

    public MouseMovedEvent( int x, int y, int dx, int dy )
    {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
    }
}
