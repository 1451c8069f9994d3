/* Stand-in for the engine's Shape3D: a shape known by its bounds, a centre and a radius. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Tuple3f;

public class Shape3D extends Node
{
    float cx, cy, cz;
    float radius;
    private boolean visible = true;
    private Appearance appearance;

    public Shape3D( float radius )
    {
        this.radius = radius;
    }

    public float getRadius()
    {
        return ( radius );
    }

    /**
     * @return the centre of the bounds in the world
     */
    public Tuple3f getWorldCentre()
    {
        Tuple3f o = getWorldOrigin();

        return ( new Tuple3f( o.x() + cx, o.y() + cy, o.z() + cz ) );
    }

    /**
     * Hides the shape from the picture only; it can still be picked.
     */
    public void setVisible( boolean visible )
    {
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return ( visible );
    }

    public void setAppearance( Appearance appearance )
    {
        this.appearance = appearance;
    }

    public Appearance getAppearance()
    {
        return ( appearance );
    }
}
