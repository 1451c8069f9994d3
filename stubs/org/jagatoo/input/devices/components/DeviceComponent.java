/* Stand-in for the input library's DeviceComponent: a named key or button. */
package org.jagatoo.input.devices.components;

public abstract class DeviceComponent
{
    private final String name;

    protected DeviceComponent( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return ( name );
    }
}
