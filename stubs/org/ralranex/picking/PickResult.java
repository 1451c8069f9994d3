/* Stand-in for the engine's PickResult: a picked shape and its distance along the ray. */
package org.ralranex.picking;

import org.ralranex.scenegraph.Shape3D;

public class PickResult
{
    private final Shape3D node;
    private final float medialDistance;

    public PickResult( Shape3D node, float medialDistance )
    {
        this.node = node;
        this.medialDistance = medialDistance;
    }

    public Shape3D getNode()
    {
        return ( node );
    }

    /**
     * @return the distance along the ray to the point nearest the shape's centre
     */
    public float getMedialDistance()
    {
        return ( medialDistance );
    }
}
