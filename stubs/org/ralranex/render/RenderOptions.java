/* Stand-in for the engine's RenderOptions: the wireframe switch. */
package org.ralranex.render;

public class RenderOptions
{
    private boolean wireframe = false;

    public void setWireframeModeEnabled( boolean enabled )
    {
        this.wireframe = enabled;
    }

    public boolean isWireframeModeEnabled()
    {
        return ( wireframe );
    }
}
