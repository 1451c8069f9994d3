/* Stand-in for the engine's Sphere: a ball of radius r. */
package org.ralranex.scenegraph.primitives;

import org.openmali.vecmath2.Colorf;
import org.ralranex.scenegraph.Shape3D;

public class Sphere extends Shape3D
{
    private final Colorf color;

    public Sphere( float radius, int slices, int stacks, Colorf color )
    {
        super( radius );
        this.color = color;
    }
}
