/* Stand-in for the engine's JoodePhysicsEngine: one CollisionEngine, whose checks each step runs. */
package org.ralranex.physics.joode;

import org.ralranex.physics.PhysicsEngine;
import org.ralranex.physics.collision.CollisionEngine;
import org.ralranex.physics.simulation.SimulationEngine;

public class JoodePhysicsEngine implements PhysicsEngine
{
    private final CollisionEngine collisionEngine = new CollisionEngine();
    private final SimulationEngine simulationEngine = new SimulationEngine();

    public CollisionEngine getCollisionEngine()
    {
        return ( collisionEngine );
    }

    public SimulationEngine getSimulationEngine()
    {
        return ( simulationEngine );
    }

    public void step()
    {
        collisionEngine.checkCollisions();
    }
}
