/* Stand-in for the engine's Button: printed as [text]. */
package org.ralranex.ui.hud.widgets;

import org.ralranex.ui.hud.base.AbstractButton;

public class Button extends AbstractButton
{
    private volatile String text;

    public Button( float width, float height, String text )
    {
        super( width, height );
        this.text = text;
    }

    public void setText( String text )
    {
        this.text = text;
    }

    @Override
    protected String describe()
    {
        return ( "[" + text + "]" );
    }
}
