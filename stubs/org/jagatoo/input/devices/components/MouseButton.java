/* Stand-in for the input library's MouseButton. */
package org.jagatoo.input.devices.components;

public class MouseButton extends DeviceComponent
{
    MouseButton( String name )
    {
        super( name );
    }
}
