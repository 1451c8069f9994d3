/* Stand-in for the engine's ButtonListener. */
package org.ralranex.ui.hud.listeners;

import org.ralranex.ui.hud.base.AbstractButton;

public interface ButtonListener
{
    public void onButtonClicked( AbstractButton button, Object userObject );
}
