/* Stand-in for the engine's Transform: a TransformGroup around one node. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Tuple3f;

public class Transform extends TransformGroup
{
    public Transform( Node child )
    {
        addChild( child );
    }

    public Transform addTranslation( Tuple3f t )
    {
        Tuple3f o = getTranslation();
        setTranslation( new Tuple3f( o.x() + t.x(), o.y() + t.y(), o.z() + t.z() ) );

        return ( this );
    }
}
