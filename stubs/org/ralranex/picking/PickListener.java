/* Stand-in for the engine's PickListener: told what a pick met. */
package org.ralranex.picking;

import java.util.List;

public interface PickListener
{
    public void onObjectsPicked( List<PickResult> pickResults, Object userObject, long pickTime );

    public void onPickingMissed( Object userObject, long pickTime );
}
