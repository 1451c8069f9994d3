/* Stand-in for the engine's CollisionListener. */
package org.ralranex.physics.collision;

public interface CollisionListener
{
    public void onCollision( Collision collision );
}
