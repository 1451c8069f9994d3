/* Stand-in for the engine's Renderer: only its sorting policies are used. */
package org.ralranex.render;

public class Renderer
{
    public static enum OpaqueSortingPolicy
    {
        SORT_NONE
    }
}
