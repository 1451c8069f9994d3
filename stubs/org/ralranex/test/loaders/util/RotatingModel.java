/* Stand-in for the engine's RotatingModel: a group that turns what it holds about the Y axis, speed degrees a second. */
package org.ralranex.test.loaders.util;

import org.openmali.vecmath2.Tuple3f;
import org.ralranex.loaders.models.Model;
import org.ralranex.loop.UpdatingThread;
import org.ralranex.loop.opscheduler.AnimatableObject;
import org.ralranex.scenegraph.TransformGroup;

public class RotatingModel extends TransformGroup implements AnimatableObject
{
    private final float speed;
    private float angle = 0f;

    public RotatingModel( Model model, float speed )
    {
        this.speed = speed;
        addChild( model );
    }

    public Tuple3f getPosition()
    {
        return ( getTranslation() );
    }

    public void update( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode )
    {
        angle = ( angle + speed * timingMode.getSecondsAsFloat( frameTime ) ) % 360f;
    }
}
