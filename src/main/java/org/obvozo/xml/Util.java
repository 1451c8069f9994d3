/*
 * Maps a color name to a Colorf constant by exact, case-sensitive comparison, trying each known
 * name in turn. Any name not listed falls back to black.
 */
package org.obvozo.xml;

import org.openmali.vecmath2.Colorf;

public class Util {

    /**
     * Equals is called on name, so a null name throws NullPointerException.
     */
    public static Colorf getColorFromString(String name) {
        if(name.equals("BLACK")) {
        return Colorf.BLACK;
        } else if (name.equals("BLUE")) {
        return Colorf.BLUE;
        } else if (name.equals("BROWN")) {
        return Colorf.BROWN;
        } else if (name.equals("CYAN")) {
        return Colorf.CYAN;
        } else if (name.equals("DARK BROWN")) {
        return Colorf.DARK_BROWN;
        } else if (name.equals("DARK GREY")) {
        return Colorf.DARK_GRAY;
        } else if (name.equals("GRAY")) {
        return Colorf.GRAY;
        } else if (name.equals("GREEN")) {
        return Colorf.GREEN;
        } else if (name.equals("LIGHT BROWN")) {
        return Colorf.LIGHT_BROWN;
        } else if (name.equals("LIGHT GRAY")) {
        return Colorf.LIGHT_GRAY;
        } else if (name.equals("MAGENTA")) {
        return Colorf.MAGENTA;
        } else if (name.equals("ORANGE")) {
        return Colorf.ORANGE;
        } else if (name.equals("PINK")) {
        return Colorf.PINK;
        } else if (name.equals("RED")) {
        return Colorf.RED;
        } else if (name.equals("WHITE")) {
        return Colorf.WHITE;
        } else if (name.equals("YELLOW")) {
        return Colorf.YELLOW;
        } else {
        return Colorf.BLACK;
        }

    }

}
