/* Stand-in for the engine's ExponentialFog: a fog node; `look` lists it while it is renderable. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Colorf;

public class ExponentialFog extends Node
{
    private final Colorf color;
    private final float density;

    public ExponentialFog( Colorf color, float density )
    {
        this.color = color;
        this.density = density;
    }
}
