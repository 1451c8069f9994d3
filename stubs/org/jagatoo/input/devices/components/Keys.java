/* Stand-in for the input library's Keys: the keys the programs name. */
package org.jagatoo.input.devices.components;

public class Keys
{
    public static final Key BACK_SPACE = new Key( KeyID.BACK_SPACE );
    public static final Key C = new Key( KeyID.C );
    public static final Key ESCAPE = new Key( KeyID.ESCAPE );
    public static final Key G = new Key( KeyID.G );
    public static final Key V = new Key( KeyID.V );
    public static final Key Y = new Key( KeyID.Y );
}
