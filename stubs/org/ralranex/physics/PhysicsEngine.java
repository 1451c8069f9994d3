/* Stand-in for the engine's PhysicsEngine: collision detection and a simulation. */
package org.ralranex.physics;

import org.ralranex.physics.collision.CollisionEngine;
import org.ralranex.physics.simulation.SimulationEngine;

public interface PhysicsEngine
{
    public CollisionEngine getCollisionEngine();

    public SimulationEngine getSimulationEngine();

    /**
     * One physics step, each frame.
     */
    public void step();
}
