/* Stand-in for the engine's Animator: updates its objects each frame. */
package org.ralranex.loop.opscheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ralranex.loop.UpdatingThread;

public class Animator
{
    private final List<AnimatableObject> objects = new CopyOnWriteArrayList<AnimatableObject>();

    public void addAnimatableObject( AnimatableObject object )
    {
        objects.add( object );
    }

    public void update( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode )
    {
        for ( AnimatableObject o : objects )
            o.update( gameTime, frameTime, timingMode );
    }
}
