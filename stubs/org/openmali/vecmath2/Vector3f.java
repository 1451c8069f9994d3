/* Stand-in for the math library's Vector3f (openmali): a direction. */
package org.openmali.vecmath2;

public class Vector3f extends Tuple3f
{
    public static final Vector3f POSITIVE_Y_AXIS = new Vector3f( 0f, 1f, 0f );
    public static final Vector3f NEGATIVE_X_AXIS = new Vector3f( -1f, 0f, 0f );
    public static final Vector3f NEGATIVE_Y_AXIS = new Vector3f( 0f, -1f, 0f );

    public Vector3f( float x, float y, float z )
    {
        super( x, y, z );
    }
}
