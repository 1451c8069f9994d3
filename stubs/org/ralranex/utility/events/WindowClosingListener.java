/* Stand-in for the engine's WindowClosingListener: told when the window is closed. */
package org.ralranex.utility.events;

import org.ralranex.render.Canvas3D;

public interface WindowClosingListener
{
    public void onWindowCloseRequested( Canvas3D canvas );
}
