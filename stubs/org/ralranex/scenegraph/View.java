/* Stand-in for the engine's View: an eye with a position and a direction. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Transform3D;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;

public class View
{
    public static enum ProjectionPolicy
    {
        PERSPECTIVE_PROJECTION, PARALLEL_PROJECTION
    }

    private final Transform3D transform = new Transform3D();

    public Transform3D getTransform()
    {
        return ( transform );
    }

    public void lookAlong( float posX, float posY, float posZ, float dirX, float dirY, float dirZ )
    {
        transform.setPosition( posX, posY, posZ );
        transform.setDirection( dirX, dirY, dirZ );
    }

    /**
     * Places the eye and turns it to the centre; a centre at the eye keeps the direction.
     */
    public void lookAt( Tuple3f eye, Tuple3f centre, Vector3f up )
    {
        transform.setPosition( eye.x(), eye.y(), eye.z() );
        lookAt( centre );
    }

    public void lookAt( Tuple3f centre )
    {
        Tuple3f eye = transform.getPosition();
        transform.setDirection( centre.x() - eye.x(), centre.y() - eye.y(), centre.z() - eye.z() );
    }
}
