/* Stand-in for the engine's CanvasPeer: the window's v-sync switch. */
package org.ralranex.render;

public class CanvasPeer
{
    private final Canvas3D canvas;
    private boolean vsync = true;

    CanvasPeer( Canvas3D canvas )
    {
        this.canvas = canvas;
    }

    public Canvas3D getCanvas()
    {
        return ( canvas );
    }

    public void setVSyncEnabled( boolean enabled )
    {
        this.vsync = enabled;
        System.out.println( "v-sync: " + ( enabled ? "on" : "off" ) );
    }

    public boolean isVSyncEnabled()
    {
        return ( vsync );
    }
}
