/* Stand-in for the engine's HUDFont: a font's name, style and size; the terminal prints in its own. */
package org.ralranex.ui.hud.utils;

public class HUDFont
{
    public static final int PLAIN = 0;

    private final String name;
    private final int style, size;

    private HUDFont( String name, int style, int size )
    {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    public static HUDFont getFont( String name, int style, int size )
    {
        return ( new HUDFont( name, style, size ) );
    }
}
