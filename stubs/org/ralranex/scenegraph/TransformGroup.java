/* Stand-in for the engine's TransformGroup: a group that moves everything under it by its translation. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Tuple3f;

public class TransformGroup extends GroupNode
{
    private Tuple3f translation = new Tuple3f( 0f, 0f, 0f );

    public void setTranslation( Tuple3f translation )
    {
        this.translation = new Tuple3f( translation.x(), translation.y(), translation.z() );
    }

    public Tuple3f getTranslation()
    {
        return ( translation );
    }
}
