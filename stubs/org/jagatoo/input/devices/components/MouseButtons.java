/* Stand-in for the input library's MouseButtons. */
package org.jagatoo.input.devices.components;

public class MouseButtons
{
    public static final MouseButton LEFT_BUTTON = new MouseButton( "LEFT_BUTTON" );
    public static final MouseButton RIGHT_BUTTON = new MouseButton( "RIGHT_BUTTON" );
}
