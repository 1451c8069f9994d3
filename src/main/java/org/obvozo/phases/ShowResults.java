/*
 * Phase that passes the collected results to the GUI for display on initialize, with default
 * position and look-at.
 */
package org.obvozo.phases;

import org.obvozo.core.Scene;
import org.obvozo.results.Results;

public class ShowResults extends Phase
{
    public ShowResults(WorldInterface w, Scene s, String gui, int freedom)
    {
        super(w, s, "default", "default", gui, freedom);
    }

    public void initialize(Results res)
    {
        super.initialize(res);
        gui.showResults(res);
    }
}
