/* Stand-in for the engine's RenderPassConfig: how a pass is drawn; `look` prints it. */
package org.ralranex.render;

import org.openmali.vecmath2.Transform3D;
import org.ralranex.scenegraph.View;

public class RenderPassConfig
{
    private View.ProjectionPolicy projectionPolicy = View.ProjectionPolicy.PERSPECTIVE_PROJECTION;
    private float screenScale = 1f;
    private float frontClipDistance, backClipDistance;
    private Renderer.OpaqueSortingPolicy opaqueSortingPolicy;
    private RenderOptions renderOptions = new RenderOptions();
    private Transform3D viewTransform;

    public void setProjectionPolicy( View.ProjectionPolicy policy )
    {
        this.projectionPolicy = policy;
    }

    public View.ProjectionPolicy getProjectionPolicy()
    {
        return ( projectionPolicy );
    }

    public void setScreenScale( float scale )
    {
        this.screenScale = scale;
    }

    public float getScreenScale()
    {
        return ( screenScale );
    }

    public void setFrontClipDistance( float distance )
    {
        this.frontClipDistance = distance;
    }

    public void setBackClipDistance( float distance )
    {
        this.backClipDistance = distance;
    }

    public void setOpaqueSortingPolicy( Renderer.OpaqueSortingPolicy policy )
    {
        this.opaqueSortingPolicy = policy;
    }

    public void setRenderOptions( RenderOptions options )
    {
        this.renderOptions = options;
    }

    public RenderOptions getRenderOptions()
    {
        return ( renderOptions );
    }

    /**
     * Draws the pass from this eye instead of the environment's view.
     */
    public void setViewTransform( Transform3D transform )
    {
        this.viewTransform = transform;
    }

    public Transform3D getViewTransform()
    {
        return ( viewTransform );
    }
}
