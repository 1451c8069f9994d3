/* Stand-in for the engine's DirectionalLight: a plain holder, nothing is lit in the terminal. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Vector3f;

public class DirectionalLight extends Node
{
    private Colorf color;
    private Vector3f direction;

    public void setColor( Colorf color )
    {
        this.color = color;
    }

    public void setDirection( Vector3f direction )
    {
        this.direction = direction;
    }
}
