/* Stand-in for the engine's CollideableGroup: a set of collideables. */
package org.ralranex.physics.collision;

import java.util.ArrayList;
import java.util.List;

public class CollideableGroup
{
    private final List<Collideable> collideables = new ArrayList<Collideable>();

    public void addCollideable( Collideable collideable )
    {
        collideables.add( collideable );
    }
}
