/* Stand-in for the engine's ResourceLocator: resolves resource names against a base folder. */
package org.ralranex.resources;

import java.net.MalformedURLException;
import java.net.URL;

import org.jagatoo.loaders.textures.locators.TextureStreamLocator;
import org.ralranex.loaders.texture.TextureLoader;

public class ResourceLocator
{
    private final URL base;

    public ResourceLocator( URL base )
    {
        this.base = base;
    }

    public URL getResource( String name )
    {
        try
        {
            return ( new URL( base, name ) );
        }
        catch ( MalformedURLException e )
        {
            throw new IllegalArgumentException( name, e );
        }
    }

    /**
     * Adds a texture stream locator for the folder.
     */
    public TextureStreamLocator createAndAddTSL( String folder )
    {
        return ( TextureLoader.getInstance().addTextureStreamLocator( getResource( folder + "/" ) ) );
    }
}
