/* Stand-in for the engine's TextField: printed by its text; an editable one takes the focus when clicked. */
package org.ralranex.ui.hud.widgets;

import org.ralranex.ui.hud.HUD;
import org.ralranex.ui.hud.base.Widget;
import org.ralranex.ui.text2d.TextAlignment;

public class TextField extends Widget
{
    private volatile String text = "";
    private boolean editable = true;
    private TextAlignment alignment;

    public TextField( float width, float height )
    {
        super( width, height );
    }

    public void setText( String text )
    {
        this.text = text;
    }

    public String getText()
    {
        return ( text );
    }

    public void setEditable( boolean editable )
    {
        this.editable = editable;
    }

    public void setAlignment( TextAlignment alignment )
    {
        this.alignment = alignment;
    }

    @Override
    protected String describe()
    {
        return ( "field \"" + text + "\"" + ( editable ? " (editable)" : "" ) );
    }

    @Override
    public void onClicked( HUD hud )
    {
        if ( editable )
            hud.setFocus( this );
    }
}
