/* Stand-in for the engine's SkyBox: the names of its six textures, never loaded. */
package org.ralranex.scenegraph.primitives;

import org.ralranex.scenegraph.Node;

public class SkyBox extends Node
{
    private final String[] textures;

    public SkyBox( String front, String right, String back, String left, String top, String bottom )
    {
        this.textures = new String[] { front, right, back, left, top, bottom };
    }
}
