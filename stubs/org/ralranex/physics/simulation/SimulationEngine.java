/* Stand-in for the engine's SimulationEngine: makes worlds, which are plain holders. */
package org.ralranex.physics.simulation;

public class SimulationEngine
{
    public SimulationWorld newWorld()
    {
        return ( new SimulationWorld() );
    }
}
