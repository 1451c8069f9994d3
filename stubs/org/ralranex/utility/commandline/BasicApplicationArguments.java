/* Stand-in for the engine's BasicApplicationArguments: the defaults, 60 frames a second, 800 x 600, mouse Y not inverted. */
package org.ralranex.utility.commandline;

import java.awt.Dimension;

import org.ralranex.render.CanvasConstructionInfo;

public class BasicApplicationArguments
{
    private final float maxFPS = 60f;
    private final Dimension resolution = new Dimension( 800, 600 );
    private final boolean mouseYInverted = false;

    public float getMaxFPS()
    {
        return ( maxFPS );
    }

    public Dimension getResolution()
    {
        return ( resolution );
    }

    public CanvasConstructionInfo getCanvasConstructionInfo()
    {
        return ( new CanvasConstructionInfo( resolution.width, resolution.height ) );
    }

    public boolean getMouseYInverted()
    {
        return ( mouseYInverted );
    }
}
