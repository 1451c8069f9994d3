/* Stand-in for the engine's FPIHPhysics: a plain holder of the player's collider. */
package org.ralranex.input.modules.fpih;

import org.openmali.vecmath2.Vector3f;
import org.ralranex.physics.PhysicsEngine;
import org.ralranex.physics.collision.Collideable;
import org.ralranex.physics.collision.CollideableGroup;
import org.ralranex.physics.collision.CollisionEngine;
import org.ralranex.physics.simulation.SimulationWorld;
import org.ralranex.scenegraph.Node;
import org.ralranex.scenegraph.primitives.Cube;

public class FPIHPhysics
{
    private final Collideable collider;
    private final Node debugNode = new Node();
    private CollideableGroup slidingGroup;

    public FPIHPhysics( float radius, float height, Vector3f offset, PhysicsEngine physEngine, SimulationWorld world, boolean sliding, boolean debug )
    {
        this.collider = physEngine.getCollisionEngine().newBox( new Cube( height, null ) );
    }

    public Collideable getCollider()
    {
        return ( collider );
    }

    public void setSlidingColliderCheckCallback( CollisionEngine collEngine, CollideableGroup group )
    {
        this.slidingGroup = group;
    }

    public Node getDebugNode()
    {
        return ( debugNode );
    }
}
