/* Stand-in for the engine's PointLight: a plain holder, nothing is lit in the terminal. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Tuple3f;

public class PointLight extends Node
{
    private Colorf color;
    private Tuple3f location;

    public void setColor( Colorf color )
    {
        this.color = color;
    }

    public void setLocation( float x, float y, float z )
    {
        this.location = new Tuple3f( x, y, z );
    }
}
