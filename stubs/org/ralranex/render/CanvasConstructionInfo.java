/* Stand-in for the engine's CanvasConstructionInfo: the size of the window. */
package org.ralranex.render;

public class CanvasConstructionInfo
{
    private final int width, height;

    public CanvasConstructionInfo( int width, int height )
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return ( width );
    }

    public int getHeight()
    {
        return ( height );
    }
}
