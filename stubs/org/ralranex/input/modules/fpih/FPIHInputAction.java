/* Stand-in for the engine's FPIHInputAction: what a first-person key does. */
package org.ralranex.input.modules.fpih;

public enum FPIHInputAction
{
    WALK_FORWARD, WALK_BACKWARD, STRAFE_LEFT, STRAFE_RIGHT, CROUCH
}
