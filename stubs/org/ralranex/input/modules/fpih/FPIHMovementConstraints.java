/* Stand-in for the engine's movement constraints of the first-person handler: a plain holder, it walks in the horizontal plane. */
package org.ralranex.input.modules.fpih;

public class FPIHMovementConstraints
{
    private boolean fixedPlane = false;

    public void setFixedPlaneEnabled( boolean enabled )
    {
        this.fixedPlane = enabled;
    }
}
