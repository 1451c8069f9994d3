/* Stand-in for the engine's RenderLoop: runs frames, at most maxFPS a second, until it is ended. */
package org.ralranex.loop;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ralranex.loop.opscheduler.Animator;

public class RenderLoop
{
    public static enum RunMode
    {
        RUN_IN_SAME_THREAD
    }

    private final float maxFPS;
    private final Animator animator = new Animator();
    private final List<CanvasFPSListener> fpsListeners = new CopyOnWriteArrayList<CanvasFPSListener>();
    private volatile boolean ended = false;
    private boolean started = false;

    public RenderLoop( float maxFPS )
    {
        this.maxFPS = maxFPS;
    }

    public Animator getAnimator()
    {
        return ( animator );
    }

    public void addFPSListener( CanvasFPSListener listener )
    {
        fpsListeners.add( listener );
    }

    /**
     * Runs frames in this thread until end() is called.
     * 
     * @return false, when the loop had already run
     */
    protected boolean begin( RunMode runMode )
    {
        if ( started )
            return ( false );
        started = true;

        final long t0 = System.nanoTime();
        long last = t0, gameTime = 0L;
        long frames = 0L;
        while ( !ended )
        {
            long now = System.nanoTime();
            gameTime = ( now - t0 ) / 1000L;
            loopIteration( gameTime, ( now - last ) / 1000L, UpdatingThread.TimingMode.MICROSECONDS );
            last = now;
            frames++;

            long wait = t0 + (long) ( frames * 1000000000.0 / maxFPS ) - System.nanoTime();
            if ( wait > 0L )
            {
                try
                {
                    Thread.sleep( wait / 1000000L, (int) ( wait % 1000000L ) );
                }
                catch ( InterruptedException e )
                {
                    end();
                }
            }
        }

        float seconds = ( System.nanoTime() - t0 ) / 1000000000f;
        onRenderLoopStopped( gameTime, UpdatingThread.TimingMode.MICROSECONDS, frames / seconds );

        return ( true );
    }

    /**
     * One frame.
     */
    protected void loopIteration( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode )
    {
        prepareNextFrame( gameTime, frameTime, timingMode );
    }

    protected void prepareNextFrame( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode )
    {
        animator.update( gameTime, frameTime, timingMode );
    }

    protected void onRenderLoopStopped( long gameTime, UpdatingThread.TimingMode timingMode, float averageFPS )
    {
    }

    public void end()
    {
        ended = true;
    }
}
