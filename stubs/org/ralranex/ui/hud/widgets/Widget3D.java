/* Stand-in for the engine's Widget3D: a HUD box that shows a render pass; `look` prints the pass. */
package org.ralranex.ui.hud.widgets;

import org.ralranex.render.RenderPassConfig;
import org.ralranex.ui.hud.base.Widget;

public class Widget3D extends Widget
{
    private final RenderPassConfig config;

    public Widget3D( float width, float height, RenderPassConfig config )
    {
        super( width, height );
        this.config = config;
    }
}
