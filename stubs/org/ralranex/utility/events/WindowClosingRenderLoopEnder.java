/* Stand-in for the engine's WindowClosingRenderLoopEnder: ends the render loop when the window closes. */
package org.ralranex.utility.events;

import org.ralranex.loop.RenderLoop;
import org.ralranex.render.Canvas3D;

public class WindowClosingRenderLoopEnder implements WindowClosingListener
{
    private final RenderLoop renderLoop;

    public WindowClosingRenderLoopEnder( RenderLoop renderLoop )
    {
        this.renderLoop = renderLoop;
    }

    public void onWindowCloseRequested( Canvas3D canvas )
    {
        renderLoop.end();
    }
}
