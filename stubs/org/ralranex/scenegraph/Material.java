/* Stand-in for the engine's Material: whether lighting shades the shape, and its diffuse colour. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Colorf;

public class Material
{
    private boolean lightingEnabled = true;
    private Colorf diffuseColor;

    public void setLightingEnabled( boolean enabled )
    {
        this.lightingEnabled = enabled;
    }

    public boolean isLightingEnabled()
    {
        return ( lightingEnabled );
    }

    public void setDiffuseColor( Colorf color )
    {
        this.diffuseColor = color;
    }
}
