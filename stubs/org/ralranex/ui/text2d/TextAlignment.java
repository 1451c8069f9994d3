/* Stand-in for the engine's TextAlignment. */
package org.ralranex.ui.text2d;

public enum TextAlignment
{
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER_CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
