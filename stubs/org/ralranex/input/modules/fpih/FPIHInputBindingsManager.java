/* Stand-in for the engine's bindings manager of the first-person handler: keys to actions. */
package org.ralranex.input.modules.fpih;

import java.util.EnumMap;
import java.util.Map;

import org.jagatoo.input.devices.components.KeyID;

public class FPIHInputBindingsManager
{
    private final Map<KeyID, FPIHInputAction> bindings = new EnumMap<KeyID, FPIHInputAction>( KeyID.class );

    /**
     * W, S forward and back, A, D sideways, C crouch.
     */
    public void createDefaultBindings()
    {
        bindings.put( KeyID.W, FPIHInputAction.WALK_FORWARD );
        bindings.put( KeyID.S, FPIHInputAction.WALK_BACKWARD );
        bindings.put( KeyID.A, FPIHInputAction.STRAFE_LEFT );
        bindings.put( KeyID.D, FPIHInputAction.STRAFE_RIGHT );
        bindings.put( KeyID.C, FPIHInputAction.CROUCH );
    }

    public void unbind( FPIHInputAction action )
    {
        bindings.values().remove( action );
    }

    public FPIHInputAction getBoundAction( KeyID key )
    {
        return ( bindings.get( key ) );
    }
}
