/* Stand-in for the engine's CollisionCheck: two collideables and the listener told while they overlap. */
package org.ralranex.physics.collision;

public class CollisionCheck
{
    final Collideable first, second;
    final CollisionListener listener;

    public CollisionCheck( Collideable first, Collideable second, CollisionListener listener )
    {
        this.first = first;
        this.second = second;
        this.listener = listener;
    }
}
