/* Stand-in for the input library's KeyPressedEvent. */
package org.jagatoo.input.events;

import org.jagatoo.input.devices.components.Key;

public class KeyPressedEvent
{
    private final Key key;

    public KeyPressedEvent( Key key )
    {
        this.key = key;
    }
}
