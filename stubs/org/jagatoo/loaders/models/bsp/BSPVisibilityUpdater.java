/* Stand-in for the jagatoo library's BSP visibility updater: uses the PVS or not. */
package org.jagatoo.loaders.models.bsp;

public interface BSPVisibilityUpdater
{
    public void setPVSUsage( boolean used );

    public boolean isPVSUsed();
}
