/* Stand-in for the engine's RalraNexEnvironment: the scene graph of a RalraNexTest with its physics, HUD and canvas. */
package org.ralranex.base;

import org.ralranex.loop.opscheduler.PickScheduler;
import org.ralranex.physics.PhysicsEngine;
import org.ralranex.render.Canvas3D;
import org.ralranex.scenegraph.SceneGraph;
import org.ralranex.test.RalraNexTest;
import org.ralranex.ui.hud.HUD;

public class RalraNexEnvironment extends SceneGraph
{
    private final PickScheduler pickScheduler = new PickScheduler( this );
    private PhysicsEngine physicsEngine;
    private HUD hud;
    private Canvas3D canvas;

    public RalraNexEnvironment( RalraNexTest test )
    {
        test.setRalraNexEnvironment( this );
    }

    public void setPhysicsEngine( PhysicsEngine physicsEngine )
    {
        this.physicsEngine = physicsEngine;
    }

    public PhysicsEngine getPhysicsEngine()
    {
        return ( physicsEngine );
    }

    public void addHUD( HUD hud )
    {
        this.hud = hud;
    }

    public HUD getHUD()
    {
        return ( hud );
    }

    public void addCanvas( Canvas3D canvas )
    {
        this.canvas = canvas;
    }

    public Canvas3D getCanvas()
    {
        return ( canvas );
    }

    public PickScheduler getPickScheduler()
    {
        return ( pickScheduler );
    }
}
