/* Stand-in for the engine's Label: printed by its text. */
package org.ralranex.ui.hud.widgets;

import org.openmali.vecmath2.Colorf;
import org.ralranex.ui.hud.base.Widget;
import org.ralranex.ui.hud.utils.HUDFont;
import org.ralranex.ui.text2d.TextAlignment;

public class Label extends Widget
{
    private final String text;
    private final HUDFont font;
    private final Colorf color;
    private final TextAlignment alignment;

    public Label( float width, float height, String text, HUDFont font, Colorf color, TextAlignment alignment )
    {
        super( width, height );
        this.text = text;
        this.font = font;
        this.color = color;
        this.alignment = alignment;
    }

    public Label( float width, float height, String text, TextAlignment alignment )
    {
        this( width, height, text, null, null, alignment );
    }

    @Override
    protected String describe()
    {
        return ( "\"" + text + "\"" );
    }
}
