/* Stand-in for the engine's Appearance: the material, colour and texture name of a shape. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Colorf;

public class Appearance
{
    private Material material;
    private Colorf color;
    private String texture;

    public void setMaterial( Material material )
    {
        this.material = material;
    }

    public Material getMaterial()
    {
        return ( material );
    }

    public void setColor( Colorf color )
    {
        this.color = color;
    }

    public void setTexture( String texture )
    {
        this.texture = texture;
    }
}
