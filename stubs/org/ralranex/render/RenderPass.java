/* Stand-in for the engine's RenderPass: a branch of the scene drawn with its own config. */
package org.ralranex.render;

import org.ralranex.scenegraph.BranchGroup;

public class RenderPass
{
    private final BranchGroup branchGroup;
    private final RenderPassConfig config = new RenderPassConfig();
    private boolean clipperEnabled = true;

    public RenderPass( BranchGroup branchGroup )
    {
        this.branchGroup = branchGroup;
    }

    public BranchGroup getBranchGroup()
    {
        return ( branchGroup );
    }

    public RenderPassConfig getConfig()
    {
        return ( config );
    }

    public void setClipperEnabled( boolean enabled )
    {
        this.clipperEnabled = enabled;
    }

    /**
     * @return whether wireframe mode is now on
     */
    public boolean switchWireframeMode()
    {
        RenderOptions options = config.getRenderOptions();
        options.setWireframeModeEnabled( !options.isWireframeModeEnabled() );

        return ( options.isWireframeModeEnabled() );
    }
}
