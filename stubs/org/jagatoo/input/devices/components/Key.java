/* Stand-in for the input library's Key. */
package org.jagatoo.input.devices.components;

public class Key extends DeviceComponent
{
    private final KeyID keyID;

    public Key( KeyID keyID )
    {
        super( keyID.name() );
        this.keyID = keyID;
    }

    public KeyID getKeyID()
    {
        return ( keyID );
    }
}
