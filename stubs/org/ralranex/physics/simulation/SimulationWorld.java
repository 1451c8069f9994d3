/* Stand-in for the engine's SimulationWorld: a plain holder of the gravity. */
package org.ralranex.physics.simulation;

public class SimulationWorld
{
    private float gravityX, gravityY = -9.81f, gravityZ;

    public void setGravity( float x, float y, float z )
    {
        gravityX = x;
        gravityY = y;
        gravityZ = z;
    }
}
