/* Stand-in for the input library's KeyReleasedEvent. */
package org.jagatoo.input.events;

import org.jagatoo.input.devices.components.Key;

public class KeyReleasedEvent
{
    private final Key key;

    public KeyReleasedEvent( Key key )
    {
        this.key = key;
    }
}
