/* Stand-in for the engine's AmbientLight: a plain holder, nothing is lit in the terminal. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Colorf;

public class AmbientLight extends Node
{
    private final boolean enabled;
    private final Colorf color;

    public AmbientLight( boolean enabled, Colorf color )
    {
        this.enabled = enabled;
        this.color = color;
    }
}
