/* Stand-in for the engine's BSPTreeGroup: the main group of a .bsp level and its visibility updater. */
package org.ralranex.scenegraph;

import org.jagatoo.loaders.models.bsp.BSPVisibilityUpdater;

public class BSPTreeGroup extends GroupNode
{
    private BSPVisibilityUpdater visibilityUpdater;

    public BSPTreeGroup( BSPVisibilityUpdater visibilityUpdater )
    {
        this.visibilityUpdater = visibilityUpdater;
    }

    public BSPVisibilityUpdater getBSPVisibilityUpdater()
    {
        return ( visibilityUpdater );
    }

    public void setBSPVisibilityUpdater( BSPVisibilityUpdater visibilityUpdater )
    {
        this.visibilityUpdater = visibilityUpdater;
    }
}
