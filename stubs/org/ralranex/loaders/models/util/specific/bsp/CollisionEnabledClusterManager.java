/* Stand-in for the engine's CollisionEnabledClusterManager: a cluster manager with the level's collideables. */
package org.ralranex.loaders.models.util.specific.bsp;

import org.jagatoo.loaders.models.bsp.BSPClusterManager;
import org.jagatoo.loaders.models.bsp.BSPVisibilityUpdater;
import org.ralranex.loaders.models.Model;
import org.ralranex.physics.collision.CollideableGroup;
import org.ralranex.physics.collision.CollisionEngine;

public class CollisionEnabledClusterManager implements BSPVisibilityUpdater
{
    private final BSPClusterManager clusterManager;
    private final CollideableGroup collideableGroup;

    public CollisionEnabledClusterManager( BSPClusterManager clusterManager, Model level, CollisionEngine collEngine )
    {
        this.clusterManager = clusterManager;
        this.collideableGroup = collEngine.newGroup();
    }

    public void setPVSUsage( boolean used )
    {
        clusterManager.setPVSUsage( used );
    }

    public boolean isPVSUsed()
    {
        return ( clusterManager.isPVSUsed() );
    }

    public CollideableGroup getCollideableGroup()
    {
        return ( collideableGroup );
    }
}
