/* Stand-in for the engine's AnimatableObject: something the Animator updates each frame. */
package org.ralranex.loop.opscheduler;

import org.ralranex.loop.UpdatingThread;

public interface AnimatableObject
{
    public void update( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode );
}
