/* Stand-in for the math library's Transform3D (openmali): here the place and the viewing direction of an eye. */
package org.openmali.vecmath2;

public class Transform3D
{
    private float px, py, pz;
    private float yaw = -90f, pitch = 0f; // degrees; yaw 0 looks along +x, 90 along +z

    public void setPosition( float x, float y, float z )
    {
        px = x;
        py = y;
        pz = z;
    }

    public Tuple3f getPosition()
    {
        return ( new Tuple3f( px, py, pz ) );
    }

    /**
     * Turns the eye along the given direction; a null direction keeps the one it had.
     */
    public void setDirection( float dx, float dy, float dz )
    {
        float len = (float) Math.sqrt( dx * dx + dy * dy + dz * dz );
        if ( len == 0f )
            return;

        yaw = (float) Math.toDegrees( Math.atan2( dz, dx ) );
        pitch = (float) Math.toDegrees( Math.asin( dy / len ) );
    }

    public Vector3f getDirection()
    {
        double y = Math.toRadians( yaw ), p = Math.toRadians( pitch );

        return ( new Vector3f( (float) ( Math.cos( p ) * Math.cos( y ) ), (float) Math.sin( p ), (float) ( Math.cos( p ) * Math.sin( y ) ) ) );
    }

    /**
     * @param right degrees to the right
     * @param down degrees downwards
     */
    public void turn( float right, float down )
    {
        yaw = normalize( yaw + right );
        pitch = Math.max( -89f, Math.min( 89f, pitch - down ) );
    }

    /**
     * Moves in the horizontal plane, forward and to the right.
     */
    public void move( float forward, float right )
    {
        double y = Math.toRadians( yaw );
        px += (float) ( Math.cos( y ) * forward - Math.sin( y ) * right );
        pz += (float) ( Math.sin( y ) * forward + Math.cos( y ) * right );
    }

    /**
     * @return the degrees { right, down } to turn to face the point
     */
    public float[] bearing( Tuple3f point )
    {
        float dx = point.x - px, dy = point.y - py, dz = point.z - pz;
        if ( dx == 0f && dy == 0f && dz == 0f )
            return ( new float[] { 0f, 0f } );

        float toYaw = (float) Math.toDegrees( Math.atan2( dz, dx ) );
        float toPitch = (float) Math.toDegrees( Math.atan2( dy, Math.sqrt( dx * dx + dz * dz ) ) );

        return ( new float[] { normalize( toYaw - yaw ), pitch - toPitch } );
    }

    public float distance( Tuple3f point )
    {
        float dx = point.x - px, dy = point.y - py, dz = point.z - pz;

        return ( (float) Math.sqrt( dx * dx + dy * dy + dz * dz ) );
    }

    private static float normalize( float degrees )
    {
        degrees %= 360f;
        if ( degrees > 180f )
            degrees -= 360f;
        if ( degrees <= -180f )
            degrees += 360f;

        return ( degrees );
    }
}
