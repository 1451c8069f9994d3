/* Stand-in for the engine's UpdatingThread: only its timing mode is used. */
package org.ralranex.loop;

public class UpdatingThread
{
    public static enum TimingMode
    {
        MICROSECONDS;

        public float getSecondsAsFloat( long time )
        {
            return ( time / 1000000f );
        }
    }
}
