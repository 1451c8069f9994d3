package org.obvozo.gui;

/**
 * This describes the possible commands of the GUI.
 * 
 */
public enum GUICommands
{
    /**
     * Adding or reordering constants changes their ordinal() values and values() order.
     */
    NONE, END_PHASE, NEXT_CONFIGURATION, PREVIOUS_CONFIGURATION, COLLISION, EXIT_PROGRAM, CUE_INTERPOSITION, CUE_PROJECTION, CUE_SHADING, CUE_SHADOWS, CUE_FOG, PAUSE
}
