/* Stand-in for the engine's ScrollPanel: a panel; the terminal shows all of it. */
package org.ralranex.ui.hud.widgets;

public class ScrollPanel extends Panel
{
    public ScrollPanel( float width, float height )
    {
        super( width, height, null );
    }
}
