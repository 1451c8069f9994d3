/* Stand-in for the engine's Cube: a box whose bounds' radius is half its size. */
package org.ralranex.scenegraph.primitives;

import org.ralranex.scenegraph.Shape3D;

public class Cube extends Shape3D
{
    private final String texture;
    private boolean occluder, shadowReceiver;

    public Cube( float size, String texture )
    {
        super( size / 2f );
        this.texture = texture;
    }

    public void setIsOccluder( boolean occluder )
    {
        this.occluder = occluder;
    }

    public void setIsShadowReceiver( boolean shadowReceiver )
    {
        this.shadowReceiver = shadowReceiver;
    }
}
