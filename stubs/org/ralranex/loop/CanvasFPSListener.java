/* Stand-in for the engine's CanvasFPSListener: a plain holder, a terminal has no title to show the FPS in. */
package org.ralranex.loop;

import org.ralranex.render.Canvas3D;

public class CanvasFPSListener
{
    private final Canvas3D canvas;

    public CanvasFPSListener( Canvas3D canvas )
    {
        this.canvas = canvas;
    }
}
