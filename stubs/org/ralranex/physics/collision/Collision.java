/* Stand-in for the engine's Collision: the two collideables that overlap. */
package org.ralranex.physics.collision;

public class Collision
{
    private final Collideable first, second;

    Collision( Collideable first, Collideable second )
    {
        this.first = first;
        this.second = second;
    }
}
