/* Stand-in for the jagatoo library's BSPClusterManager: a plain holder of the PVS flag. */
package org.jagatoo.loaders.models.bsp;

public class BSPClusterManager implements BSPVisibilityUpdater
{
    private boolean pvsUsed = true;

    public void setPVSUsage( boolean used )
    {
        this.pvsUsed = used;
    }

    public boolean isPVSUsed()
    {
        return ( pvsUsed );
    }
}
