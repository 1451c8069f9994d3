/*
 * Phase that, on initialize, echoes the intro text to standard output and hands it to the GUI for
 * display, using default position and look-at.
 */
package org.obvozo.phases;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

public class ShowIntro extends Phase
{
    String intro;

    public ShowIntro(WorldInterface w, Scene s, String gui, int freedom, String intro)
    {
        super(w, s, "default", "default", gui, freedom);
        this.intro = intro;
    }

    public void initialize(Results res)
    {
        super.initialize(res);
        System.out.println("introduction: " + intro);
        gui.showIntro(intro);
    }

}
