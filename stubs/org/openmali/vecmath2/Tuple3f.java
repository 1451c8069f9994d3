/* Stand-in for the math library's Tuple3f (openmali): three floats. */
package org.openmali.vecmath2;

public class Tuple3f
{
    protected float x, y, z;

    public Tuple3f( float x, float y, float z )
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float x()
    {
        return ( x );
    }

    public float y()
    {
        return ( y );
    }

    public float z()
    {
        return ( z );
    }

    /**
     * @return a new tuple, this one divided by v
     */
    public Tuple3f div( float v )
    {
        return ( new Tuple3f( x / v, y / v, z / v ) );
    }

    @Override
    public String toString()
    {
        return ( String.format( java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z ) );
    }
}
