/* Stand-in for the engine's StaticTransform: transforms a shape's geometry, here its bounds, in place. */
package org.ralranex.scenegraph;

public class StaticTransform
{
    public static void translate( Shape3D s, float x, float y, float z )
    {
        s.cx += x;
        s.cy += y;
        s.cz += z;
    }

    public static void scale( Shape3D s, float f )
    {
        scale( s, f, f, f );
    }

    public static void scale( Shape3D s, float x, float y, float z )
    {
        s.cx *= x;
        s.cy *= y;
        s.cz *= z;
        s.radius *= Math.max( Math.abs( x ), Math.max( Math.abs( y ), Math.abs( z ) ) );
    }

    public static void rotateX( Shape3D s, float angle )
    {
        float c = (float) Math.cos( angle ), n = (float) Math.sin( angle ), y = s.cy;
        s.cy = y * c - s.cz * n;
        s.cz = y * n + s.cz * c;
    }

    public static void rotateY( Shape3D s, float angle )
    {
        float c = (float) Math.cos( angle ), n = (float) Math.sin( angle ), z = s.cz;
        s.cz = z * c - s.cx * n;
        s.cx = z * n + s.cx * c;
    }

    public static void rotateZ( Shape3D s, float angle )
    {
        float c = (float) Math.cos( angle ), n = (float) Math.sin( angle ), x = s.cx;
        s.cx = x * c - s.cy * n;
        s.cy = x * n + s.cy * c;
    }
}
