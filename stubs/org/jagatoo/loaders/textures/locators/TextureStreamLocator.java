/* Stand-in for the jagatoo library's TextureStreamLocator: where textures are looked for; they are only named, never loaded. */
package org.jagatoo.loaders.textures.locators;

import java.net.URL;

public class TextureStreamLocator
{
    private final URL base;

    public TextureStreamLocator( URL base )
    {
        this.base = base;
    }
}
