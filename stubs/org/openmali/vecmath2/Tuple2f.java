/* Stand-in for the math library's Tuple2f (openmali): two floats. */
package org.openmali.vecmath2;

public class Tuple2f
{
    private final float x, y;

    public Tuple2f( float x, float y )
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return ( x );
    }

    public float getY()
    {
        return ( y );
    }
}
