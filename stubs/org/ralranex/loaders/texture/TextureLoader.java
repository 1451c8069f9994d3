/* Stand-in for the engine's TextureLoader: keeps the places textures are looked for; textures are only named, never loaded. */
package org.ralranex.loaders.texture;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jagatoo.loaders.textures.locators.TextureStreamLocator;

public class TextureLoader
{
    private static final TextureLoader INSTANCE = new TextureLoader();

    private final List<TextureStreamLocator> locators = new CopyOnWriteArrayList<TextureStreamLocator>();

    public static TextureLoader getInstance()
    {
        return ( INSTANCE );
    }

    public TextureStreamLocator addTextureStreamLocator( URL base )
    {
        TextureStreamLocator tsl = new TextureStreamLocator( base );
        locators.add( tsl );

        return ( tsl );
    }

    public void removeTextureStreamLocator( TextureStreamLocator tsl )
    {
        locators.remove( tsl );
    }
}
