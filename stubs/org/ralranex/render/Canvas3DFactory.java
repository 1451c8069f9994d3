/* Stand-in for the engine's Canvas3DFactory: the window is the terminal. */
package org.ralranex.render;

public class Canvas3DFactory
{
    public static Canvas3D create( CanvasConstructionInfo info, String title )
    {
        return ( new Canvas3D( info.getWidth(), info.getHeight() ) );
    }
}
