/* Stand-in for the engine's CollisionEngine: makes boxes and groups and runs the collision checks. */
package org.ralranex.physics.collision;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ralranex.scenegraph.primitives.Cube;

public class CollisionEngine
{
    private final List<CollisionCheck> checks = new CopyOnWriteArrayList<CollisionCheck>();

    public Collideable newBox( Cube cube )
    {
        return ( new Collideable( cube ) );
    }

    public CollideableGroup newGroup()
    {
        return ( new CollideableGroup() );
    }

    public void addCollisionCheck( CollisionCheck check )
    {
        checks.add( check );
    }

    /**
     * Tells each check's listener while its two collideables overlap.
     */
    public void checkCollisions()
    {
        for ( CollisionCheck check : checks )
        {
            if ( check.first.overlaps( check.second ) )
                check.listener.onCollision( new Collision( check.first, check.second ) );
        }
    }
}
