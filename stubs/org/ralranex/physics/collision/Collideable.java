/* Stand-in for the engine's Collideable: a box that follows a cube's place in the world and its size. */
package org.ralranex.physics.collision;

import org.openmali.vecmath2.Tuple3f;
import org.ralranex.scenegraph.primitives.Cube;

public class Collideable
{
    private final Cube cube;
    private String name;

    Collideable( Cube cube )
    {
        this.cube = cube;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public boolean overlaps( Collideable other )
    {
        Tuple3f a = cube.getWorldCentre(), b = other.cube.getWorldCentre();
        float reach = cube.getRadius() + other.cube.getRadius();

        return ( Math.abs( a.x() - b.x() ) < reach && Math.abs( a.y() - b.y() ) < reach && Math.abs( a.z() - b.z() ) < reach );
    }
}
