/*
 * Builds and runs an interactive 3D scene whose content and rules come from a ScriptManager: the
 * constructor loads the script's level, objects and locations, then adds a HUD, a canvas,
 * first-person controls and physics, and finally starts the first phase and the render loop. Every
 * frame the manager is updated and a pick is cast from the screen centre, and the hits are
 * reported to the current phase as hover events. Mouse clicks are reported to the same phase as
 * selections. The phases in turn call back through the WorldInterface methods to show, hide or
 * move objects, switch visual cues (wireframe, projection, shading, fog), place the player and
 * register collision listeners. Per-object state lives in three maps keyed by object name, all
 * filled by loadModel.
 */
package org.ralranex.test.epizodic_memory;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.obvozo.core.AbstractObject;
import org.obvozo.core.CuesObject;
import org.obvozo.core.Scene;
import org.obvozo.core.ScriptManager;
import org.obvozo.gui.GUI;
import org.obvozo.phases.Phase;
import org.obvozo.phases.WorldInterface;
import org.jagatoo.input.InputSystem;
import org.jagatoo.input.devices.components.DeviceComponent;
import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.devices.components.Keys;
import org.jagatoo.input.devices.components.MouseButton;
import org.jagatoo.input.devices.components.MouseButtons;
import org.jagatoo.input.events.KeyPressedEvent;
import org.jagatoo.input.events.KeyReleasedEvent;
import org.jagatoo.input.events.MouseButtonPressedEvent;
import org.jagatoo.input.events.MouseMovedEvent;
import org.jagatoo.loaders.models.bsp.BSPClusterManager;
import org.jagatoo.loaders.textures.locators.TextureStreamLocator;
import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.ralranex.base.RalraNexEnvironment;
import org.ralranex.input.FirstPersonInputHandler;
import org.ralranex.input.modules.fpih.FPIHInputAction;
import org.ralranex.input.modules.fpih.FPIHPhysics;
import org.ralranex.loaders.models.Model;
import org.ralranex.loaders.models.ModelLoader;
import org.ralranex.loaders.models.util.specific.bsp.CollisionEnabledClusterManager;
import org.ralranex.loaders.texture.TextureLoader;
import org.ralranex.loop.CanvasFPSListener;
import org.ralranex.loop.RenderLoop;
import org.ralranex.loop.UpdatingThread;
import org.ralranex.loop.opscheduler.Animator;
import org.ralranex.loop.opscheduler.PickScheduler;
import org.ralranex.physics.PhysicsEngine;
import org.ralranex.physics.collision.Collideable;
import org.ralranex.physics.collision.CollideableGroup;
import org.ralranex.physics.collision.Collision;
import org.ralranex.physics.collision.CollisionCheck;
import org.ralranex.physics.collision.CollisionEngine;
import org.ralranex.physics.collision.CollisionListener;
import org.ralranex.physics.joode.JoodePhysicsEngine;
import org.ralranex.physics.simulation.SimulationWorld;
import org.ralranex.picking.PickListener;
import org.ralranex.picking.PickResult;
import org.ralranex.render.Canvas3D;
import org.ralranex.render.Canvas3DFactory;
import org.ralranex.render.RenderOptions;
import org.ralranex.render.RenderPass;
import org.ralranex.render.Renderer;
import org.ralranex.resources.ResourceLocator;
import org.ralranex.scenegraph.AmbientLight;
import org.ralranex.scenegraph.Appearance;
import org.ralranex.scenegraph.BSPTreeGroup;
import org.ralranex.scenegraph.BranchGroup;
import org.ralranex.scenegraph.DirectionalLight;
import org.ralranex.scenegraph.ExponentialFog;
import org.ralranex.scenegraph.GroupNode;
import org.ralranex.scenegraph.Material;
import org.ralranex.scenegraph.PointLight;
import org.ralranex.scenegraph.SceneGraph;
import org.ralranex.scenegraph.Shape3D;
import org.ralranex.scenegraph.StaticTransform;
import org.ralranex.scenegraph.Transform;
import org.ralranex.scenegraph.TransformGroup;
import org.ralranex.scenegraph.View;
import org.ralranex.scenegraph.primitives.Cube;
import org.ralranex.scenegraph.primitives.SkyBox;
import org.ralranex.test.RalraNexTest;
import org.ralranex.test.loaders.util.CollideableTranslatingModel;
import org.ralranex.test.loaders.util.RotatingModel;
import org.ralranex.test.util.TestUtils;
import org.ralranex.ui.hud.HUD;
import org.ralranex.ui.hud.utils.HUDFont;
import org.ralranex.ui.hud.widgets.Label;
import org.ralranex.ui.hud.widgets.Panel;
import org.ralranex.ui.hud.widgets.Widget3D;
import org.ralranex.ui.text2d.TextAlignment;
import org.ralranex.utility.commandline.BasicApplicationArguments;
import org.ralranex.utility.events.WindowClosingRenderLoopEnder;

@RalraNexTest.Description(
        fulltext = "The World",
        authors = {"Jane Roe", "John Doe (aka Jdoe)", "Max Sample"}
)
public class Main extends RalraNexTest implements PickListener, WorldInterface {
    
    // Returned unchanged by debug().
    private final static boolean DEBUG = true;
    private final static boolean SHADOWS = false;
    
    // Tags passed as the pick user object so onObjectPicked can tell a click (selection) from the
    // per-frame centre pick (hover); they arrive autoboxed, so they are compared with equals.
    private final static int PICK_BUTTON_PRESSED = 0;
    private final static int PICK_MOUSE_MOVED = 1;
    
    // Hits whose medial distance exceeds 5 still print their name but trigger neither selection
    // nor hover.
    private final static int MAX_PICKING_DISTANCE = 5;
    
    
	          
    // Set only when the loaded level's main group is a BSPTreeGroup, so it stays null for the
    // sky-box level; the F4 handler and the constructor's choice of collision group both test for
    // null.
    private CollisionEnabledClusterManager clusterManager;
    private View view;
    private Canvas3D canvas;
    private FirstPersonInputHandler fpHandler;
    private PickScheduler pickScheduler;
	
    // Root group of the level, used as the target of every pick and as the parent for debug nodes
    // added later.
    private GroupNode scene;
    
    // Assigned only in createFPIH, so setCollisionListener works only after the constructor has
    // finished.
    private CollisionEngine collEngine;
    private SimulationWorld world;
    
    private HUD hud;
    private RotatingModel hudModel;
    private Label hudLabel;
    private BranchGroup hudModelBG;
	// Set through blockGUI; while true, key, mouse and missed-pick events return at once.
	private boolean guiBlocked = false;
	// Blocks both click picks and the per-frame hover pick. It is flipped by non-left mouse
	// buttons and set by changeGUI.
	private boolean pickingBlocked = false;
	private String language = "en";
	private ScriptManager manager;
	// Filled by loadModel for every object; the collideable map holds only moving objects.
	private Map<String, Transform> mapObjectTransform;
	private Map<String, Model> mapObjectModel;
	private Map<String, CollideableTranslatingModel> mapObjectCTM;
	private TransformGroup debugSphere;
	private RenderPass levelRenderPass;
	// Stays null unless a sky box was created in loadLevel, hence the null checks before toggling
	// it.
	private BranchGroup skybox;
	private ExponentialFog fog;
	// Holds the last socket cube added in loadLevel, or null if the scene has no sockets.
	private Cube ground;
	// Called unconditionally in onKeyPressed, so changeGUI must have run before the first
	// unblocked key press.
	private GUI currentGUI;    
    
    @Override
    protected void onRenderLoopStopped( long gameTime, UpdatingThread.TimingMode timingMode, float averageFPS )
    {
        super.onRenderLoopStopped( gameTime, timingMode, averageFPS );
        
        System.out.println( "average FPS: " + averageFPS );
    }
    
    @Override
    protected void exit()
    {
        // Mouse look is suspended before the base class shuts down.
        fpHandler.setMouseMovementSuspended( true );
        
        super.exit();
    }
    
    public void onKeyPressed( KeyPressedEvent e, Key key )
    {
		if ( guiBlocked )
		{
			return;
		}
		// The active GUI sees every key first; the engine bindings below then run as well.
		currentGUI.keyPressed( key);
        switch ( key.getKeyID() )
        {
            case F4:
                if (clusterManager != null) {
                    // PVS usage exists only on BSP levels, hence the null check.
                    clusterManager.setPVSUsage( !clusterManager.isPVSUsed() );
                    System.out.println( "PVS: " + ( clusterManager.isPVSUsed() ? "on" : "off" ) );
                }
                break;
            case BACK_SPACE:
            	// Resetting the player is left to the current script phase.
            	manager.getCurrentPhase().restartPlayerPosition();
                break;
            case V:
                canvas.getPeer().setVSyncEnabled( !canvas.getPeer().isVSyncEnabled() );
                break;
            case Y:
                fpHandler.flipMouseYAxis();
                break;
        }
    }
    
    public void onKeyReleased( KeyReleasedEvent e, Key key )
    {
		if ( guiBlocked )
		{
			return;
		}
		
    }
    
    public void onMouseButtonPressed( MouseButtonPressedEvent e, MouseButton button )
    {
		if ( guiBlocked )
		{
			return;
		}
		
		if ( button == MouseButtons.LEFT_BUTTON )
        {
			if (pickingBlocked)
				return;
            // Picks from the canvas centre (the crosshair), not the cursor: an 800x600 canvas
            // picks at (400, 300).
            pickScheduler.pickAll( scene, e.getButton(), canvas.getWidth() / 2, canvas.getHeight() / 2, this, PICK_BUTTON_PRESSED );
        }
        else
        {
        	// Any other button toggles mouse look and picking together. Because changeGUI sets
        	// both to the same value, they stay in step.
        	fpHandler.setSuspended(!fpHandler.isSuspended());
        	pickingBlocked = !pickingBlocked;
        }
    }
    
    public void onMouseMoved( MouseMovedEvent e, int x, int y, int dx, int dy )
    {
		if ( guiBlocked )
		{
			return;
		}
		
    }
    
    public void onObjectPicked( PickResult nearest, Object userObject, long pickTime )
    {
    	// Assumes every pickable node is a Shape3D. loadModel names each shape after its script
    	// object, so the name maps back to a script location or object.
    	Shape3D shape = (Shape3D) nearest.getNode();
    	if (manager.getScene().isLocation(shape.getName()))
    		System.out.println("LOCATION: " + shape.getName());
    	if (manager.getScene().isObject(shape.getName()))
    		System.out.println("OBJECT: " + shape.getName());
    	
    	// ignore picks beyond the maximum picking distance
        if (nearest.getMedialDistance() > MAX_PICKING_DISTANCE)
        	return;
    	
        // A click selects the location or object; one name may be reported as both if the scene
        // treats it as both.
        if (userObject.equals(PICK_BUTTON_PRESSED)) {
        	shape = (Shape3D) nearest.getNode();
        	if (manager.getScene().isLocation(shape.getName()))
           	{
        		manager.getCurrentPhase().locationSelected(shape.getName());
           	}
           	if (manager.getScene().isObject(shape.getName()))
           	{
           		manager.getCurrentPhase().objectSelected(shape.getName());
           	}
        }
        
        // The per-frame pick reports hover on the same name checks.
        if (userObject.equals(PICK_MOUSE_MOVED)) {
        	shape = (Shape3D) nearest.getNode();
           	if (manager.getScene().isLocation(shape.getName()))
           	{
        		manager.getCurrentPhase().mouseOverLocation(shape.getName());
           	}
           	if (manager.getScene().isObject(shape.getName()))
           	{
           		manager.getCurrentPhase().mouseOverObject(shape.getName());
           	}
        }
    }
    
    public void onObjectsPicked( List<PickResult> pickResults, Object userObject, long pickTime ) {
    	// Hover state is cleared before each batch, so a name stays hovered only while some hit in
    	// the current batch re-reports it.
    	manager.getCurrentPhase().mouseOverNothing();
    	Iterator<PickResult> it = pickResults.iterator();
    	PickResult r;
    	while (it.hasNext()) {
    		r = it.next();
    		
	    		// Every hit is handled, not just the nearest; the distance limit is applied to
	    		// each one separately.
	    		onObjectPicked(r, userObject, pickTime);
			
    	}
    }
    
    public void onPickingMissed( Object userObject, long pickTime )
    {
		if ( guiBlocked )
		{
			return;
		}
    }
	
	@Override
    protected void prepareNextFrame(long gameTime, long frameTime, UpdatingThread.TimingMode timingMode)
    {
        super.prepareNextFrame(gameTime, frameTime, timingMode);
                
        // The script advances before the hover pick, so this frame's hover events reach the phase
        // as updated.
        manager.update(gameTime);
        
	        // Hover pick from the screen centre, sent through onObjectsPicked with the
	        // PICK_MOUSE_MOVED tag.
	        if (!pickingBlocked)
	        	pickScheduler.pickAll( scene, MouseButtons.LEFT_BUTTON, canvas.getWidth() / 2, canvas.getHeight() / 2, this, PICK_MOUSE_MOVED );
    }
    
    // Returns true only if name/front.png under the base URL opens; a malformed URL or a failed
    // open both return false.
    private static boolean check(URL baseURL, String name) {
    	URL url = null;
    	try {
    		url = new URL(baseURL, name + "/front.png");
		} catch (IOException e) {
			return false;
		}
		try {
			url.openStream().close();
		} catch (IOException e) {
			return false;
		}
    	return true;
    }
    
    public static SkyBox createSkyBox(URL baseURL, String name) {
		long t0 = TestUtils.dumpAction( "Creating SkyBox from \"" + baseURL + name + "\"..." );
        // The texture locator is registered only while the SkyBox is built and is removed
        // afterwards.
        TextureStreamLocator tsl = TextureLoader.getInstance().addTextureStreamLocator(baseURL);
        // All six faces share one extension: png if front.png exists, otherwise jpg.
        String ext = check(baseURL, name) ? "png" : "jpg";
        SkyBox sb = new SkyBox(	name + "/front." + ext,
				name + "/right." + ext,
				name + "/back." + ext,
				name + "/left." + ext,
				name + "/top." + ext,
				name + "/bottom." + ext);
        TextureLoader.getInstance().removeTextureStreamLocator(tsl);
		TestUtils.dumpDoneIn( t0 );
		return sb;
    }
    
    private void initHudModel(HUD hud, SceneGraph sg, Animator animator) throws Exception {
    	// Empty placeholder; showObjectInHud later replaces the children of the rotating wrapper.
    	Model model = new Model();
    	
        hudModel = new RotatingModel(model, 10);
        // Hidden until showObjectInHud has something to show.
        hudModel.setRenderable(false);

    	hudModelBG = new BranchGroup();
        hudModelBG.addChild(hudModel);
        
        animator.addAnimatableObject(hudModel);
        
        View hudView = new View();
        // A separate perspective pass with its own view aimed at the HUD model. The Widget3D draws
        // that pass's config inside a 200x200 panel.
        RenderPass hudRenderPass = sg.addPerspectiveBranch(hudModelBG);
        hudView.lookAt(hudModel.getPosition());
        hudRenderPass.getBranchGroup().getSceneGraph().addView(hudView);
        hudRenderPass.getConfig().setViewTransform(hudView.getTransform());
        
        Widget3D w3d = new Widget3D(200, 200, hudRenderPass.getConfig());

        // Panel background is 60% grey at alpha 0.5.
        Panel panel = new Panel(200, 200, new Colorf(Colorf.GRAY60, 0.5f));
        panel.addWidget(w3d);

        hud.getContentPane().addWidget(panel, 10, 10);
    }
    
    // Loads the object's model, names and styles its shapes, wraps it in a Transform at the given
    // location and records it in the name maps. Moving objects also become animated collideables.
    Transform loadModel(AbstractObject o,
    					ResourceLocator resLoc,
    					Tuple3f location) throws Exception {
		URL modelResource = resLoc.getResource( o.getModelName() );
    	long t0 = TestUtils.dumpAction( "Loading Model \"" + modelResource + "\"..." );
    	
    	Model model = ModelLoader.getInstance().loadModel(modelResource);
    	model.setPickable(o.isPickable());
    	System.out.println(o.getName());
        // One material is shared by all shapes of this model, so the shading toggles switch
        // lighting for the whole model at once.
        Material material = new Material();
        material.setLightingEnabled( true );
        material.setDiffuseColor( o.getColor() );
    	
        Shape3D[] shapes = model.getShapes();
    	
    	for (Shape3D s : shapes) {
        	// Naming each shape after the object is what lets picks find their way back to script
        	// names.
        	s.setName(o.getName());
        	s.setPickable(o.isPickable());
            	if (s.getAppearance() == null) {
            		s.setAppearance(new Appearance());
            	}
            	s.getAppearance().setMaterial(material);
            	s.getAppearance().setColor(o.getColor());

            	// The texture name "none" means no texture is set.
            	if (!(o.getTexture().equals("none") )) {
                	s.getAppearance().setTexture(o.getTexture());
            	}           

            // Scale and rotations are baked into the geometry in the order scale, then X, Y, Z
            // rotation, rather than set on the Transform.
            StaticTransform.scale(s, o.getScale());
            
            StaticTransform.rotateX(s, o.getRotation().x());
            StaticTransform.rotateY(s, o.getRotation().y());
            StaticTransform.rotateZ(s, o.getRotation().z());
    	}
    	
    	Transform t;
    	// Moving objects are wrapped with the object's speed and all of its locations, registered
    	// with the animator, and translated to the location as given.
    	if (o.isMoving()) {
        	CollideableTranslatingModel tModel = new CollideableTranslatingModel(this.getRalraNexEnvironment().getPhysicsEngine().getCollisionEngine(), model,1,((CuesObject) o).getSpeed(),0.25f,manager.getScene().getLocations(o.getAllLocationNames()));
        	t = new Transform(tModel).addTranslation(location);
        	this.getAnimator().addAnimatableObject(tModel);
        	mapObjectCTM.put(o.getName(), tModel);
        } else {
            // Static objects are translated by location divided by scale: location (2, 0, 4) with
            // scale 2 gives (1, 0, 2).
            t = new Transform(model).addTranslation(location.div(o.getScale()));
        }
    	
    	TestUtils.dumpDoneIn(t0);
        
    	// Static objects start hidden until showObject moves them and makes them visible; moving
    	// ones render at once.
    	if (!o.isMoving()) {
    		model.setRenderable(false);
    	}
    	mapObjectModel.put(o.getName(), model);
    	mapObjectTransform.put(o.getName(), t);
    	return t;
    }
    
	/**
	 * Load the game level
	 * 
	 * @param collEngine
	 * @param env
	 * @throws Exception 
	 */
    private RenderPass loadLevel(CollisionEngine collEngine, RalraNexEnvironment env)
    throws Exception {
    	Scene managerScene = manager.getScene();
    	SceneGraph sceneGraph = env;

		ResourceLocator resLoc = TestUtils.createResourceLocator();
		/*
		*
		*	Add world geometry
		* 
		*/
		BranchGroup scene = new BranchGroup();
		
		// The level name "levels/skybox" loads only a sky box, with no BSP geometry, so
		// clusterManager stays null.
		if (managerScene.getLevelName().equals("levels/skybox")) {
	    	System.out.println("loading skybox");
			skybox = env.addRenderPass(createSkyBox(resLoc.getResource("skyboxes/"), "sb2"));
		} else {
			System.out.println("loading bsp level");
			Model bspScene = ModelLoader.getInstance().loadModel( resLoc.getResource( managerScene.getLevelName() ) );
	    	if (bspScene.getMainGroup() instanceof BSPTreeGroup)
	    	{
	    		BSPTreeGroup bspTG = (BSPTreeGroup) bspScene.getMainGroup();
	    		// get the collision detection object
	    	    clusterManager = new CollisionEnabledClusterManager((BSPClusterManager)bspTG.getBSPVisibilityUpdater(), bspScene, collEngine);
	    	    // The BSP visibility updater is swapped for a collision-enabled wrapper that adds
	    	    // collision data for the level, with PVS turned off at the start.
	    	    bspTG.setBSPVisibilityUpdater(clusterManager);
	    	    clusterManager.setPVSUsage(false);
	    	}
	    	
	    	if (bspScene.getSkyBox() != null) {
	    		// The sky box is loaded only if the BSP model declares one; the "sb2" set is
	    		// always used.
	    		skybox = sceneGraph.addRenderPass(createSkyBox(resLoc.getResource("skyboxes/"), "sb2"));
	    	}
			scene.addChild(bspScene);
		}

    	// Sockets are read without consuming them (false argument); createCollidables iterates
    	// them again after a reset.
    	managerScene.resetSocketIterator();
    	// The texture locator must exist before the objects below load their textures.
    	resLoc.createAndAddTSL( "textures" );
    	while ( managerScene.hasNextSocket() )
        {
        	Cube socket = managerScene.getNextSocket(false);
			scene.addChild(socket);
			ground = socket;
        }

    	managerScene.resetObjectIterator();
    	while ( managerScene.hasNextObject() )
        {
        	AbstractObject o = managerScene.getNextObject();
		    // Each object starts at its first listed location.
		    scene.addChild(loadModel(o, resLoc, managerScene.getLocation(o.getFirstLocationName()).getValue()));
        }
    	
    	managerScene.resetLocationIterator();
    	while ( managerScene.hasNextLocation() )
        {
    		// Location spheres are added so centre picks can hit and report locations.
    		scene.addChild(managerScene.getNextLocation().getLocationSphere(true));
        }
        
	   PointLight light = new PointLight();
	   light.setColor(Colorf.WHITE);
	   light.setLocation(0, 1.5f, 0);
	   scene.addChild(light);
	   
	   DirectionalLight dl = new DirectionalLight();
	   dl.setDirection(Vector3f.NEGATIVE_Y_AXIS);
	   dl.setColor(Colorf.WHITE);
	   scene.addChild(dl);
	   dl = new DirectionalLight();
	   dl.setDirection(Vector3f.NEGATIVE_X_AXIS);
	   dl.setColor(Colorf.WHITE);
	   scene.addChild(dl);
	   scene.addChild(new AmbientLight(true, Colorf.GRAY50));
	   // Fog density 0.1 in 50% grey. It starts hidden and is shown by setCues or switchFog.
	   fog = new ExponentialFog(Colorf.GRAY50, 0.1f);
	   fog.setRenderable(false);
	   scene.addChild(fog);

		// Kept as the pick root and as the parent for later debug nodes.
		this.scene = scene;
		RenderPass renderPass = sceneGraph.addPerspectiveBranch(scene);
		return renderPass;
    }
    
    // Adds one collision box per socket to the level group, so the player collides with sockets as
    // well as level geometry.
    private void createCollidables(CollisionEngine collEngine, CollideableGroup collGroup) {
    	
    	Scene managerScene = manager.getScene();
    	
    	managerScene.resetSocketIterator();
    	while ( managerScene.hasNextSocket() )
        {
        	Cube socket = managerScene.getNextSocket(false);
        	// add a collision box for the socket
        	collGroup.addCollideable(collEngine.newBox( socket ));
        }
    }
    
	private void createHUD(HUD hud) {
	    // Binding labels shown on the HUD; the two arrays must line up index by index.
	    DeviceComponent[] comps = { Keys.C, Keys.G, Keys.BACK_SPACE, Keys.V, Keys.Y, Keys.ESCAPE };
	    String[] descriptions = { "Toggle collision-detection", "Toggle gravity", "Reset player", "Toggle v-sync", "Toggle Mouse-Y-flip", "Exit" };
	    TestUtils.displayInputBindings( comps, descriptions, hud );

	    // The selection label is anchored bottom-right, 20 units in from the HUD's right edge.
	    hudLabel = new Label(hud.getResX() - 20f, 30f, "Nothing selected", HUDFont.getFont("Verdana", HUDFont.PLAIN, 14), Colorf.WHITE, TextAlignment.BOTTOM_RIGHT);
	    hud.getContentPane().addWidget(hudLabel, 0 ,10);

	    
	}
	private RenderPass createSceneGraph(RalraNexEnvironment env, 
			CollisionEngine collEngine, HUD hud)
	throws Exception {

		// levelRenderPass is the pass that the cue switches later modify.
		RenderPass rp = this.loadLevel(collEngine, env);
		levelRenderPass = rp;
		// Geometry nearer than 0.5 or farther than 6000 units is clipped.
		rp.getConfig().setFrontClipDistance( 0.5f );
		rp.getConfig().setBackClipDistance( 6000.0f );
		rp.setClipperEnabled( false );

        rp.getConfig().setOpaqueSortingPolicy( Renderer.OpaqueSortingPolicy.SORT_NONE );

        rp.getConfig().setRenderOptions( new RenderOptions() );
        rp.getConfig().getRenderOptions().setWireframeModeEnabled( false );

        // The pick scheduler comes from the environment; both pickAll calls depend on it.
        pickScheduler = env.getPickScheduler();
        
		return rp;
	}
	
    // Needs view, canvas and scene already set, so it must run after createSceneGraph and after
    // the canvas is created.
    private final void createFPIH( boolean mouseYInverted, PhysicsEngine physEngine, CollideableGroup levelGroup )
    {
		fpHandler = new FirstPersonInputHandler( view, canvas, 1.0f, 1.0f, mouseYInverted, 1f);
		
		// Movement is held to a fixed plane.
		fpHandler.getMovementConstraints().setFixedPlaneEnabled(true);
		
	    fpHandler.getBindingsManager().createDefaultBindings();
	    // Default bindings are kept except crouch.
	    fpHandler.getBindingsManager().unbind( FPIHInputAction.CROUCH );
		
		collEngine = physEngine.getCollisionEngine();
        
		world = physEngine.getSimulationEngine().newWorld();
		// The simulation world has zero gravity.
		world.setGravity(0,0,0);
		
	    fpHandler.setPhysicsObject( new FPIHPhysics( 1.5f, 3.0f, new Vector3f( 0f, -1.1f, 0f ), physEngine, world, true, true ) );
	    // The player's physics debug node is made part of the picked scene.
	    scene.addChild(fpHandler.getPhysicsObject().getDebugNode());
	    
	    // each time the player FPS-position is updated, check for collisions with all other objects in scene
	    fpHandler.getPhysicsObject().setSlidingColliderCheckCallback(physEngine.getCollisionEngine(), levelGroup);

	    // Registration with the input system comes last, once physics and collision checks are set
	    // up.
	    InputSystem.getInstance().addInputHandler( fpHandler );
    }
	
    // Order matters: the level and its cluster manager first, then the collision group, HUD,
    // canvas, keyboard and mouse, first-person handler, first phase, and finally the render loop.
    public Main( String testName, String language, BasicApplicationArguments arguments, FinishListener finishListener ) throws Throwable
    {
        super( arguments.getMaxFPS() );
        
        this.language = language;
        
        System.out.println( "---classpath----" );
        System.out.println( System.getProperty( "java.library.path" ) );
        System.out.println( "---user dir----" );
        System.out.println( System.getProperty( "user.dir" ) );
        
		this.manager = new ScriptManager(this, testName);
		mapObjectTransform = new HashMap<String, Transform>();
		mapObjectModel = new HashMap<String, Model>();
		mapObjectCTM = new HashMap<String, CollideableTranslatingModel>(); 
		
		// RalraNex Handling
	    RalraNexEnvironment env = new RalraNexEnvironment( this );

	    view = env.getView();
	    // Starts at the origin looking along +X.
	    view.lookAlong( 0, 0, 0, 1, 0, 0 );

	    PhysicsEngine physEngine = new JoodePhysicsEngine();
	    env.setPhysicsEngine( physEngine );
	    ResourceLocator resLoc = TestUtils.createResourceLocator();
	    
	    
	    hud = new HUD(arguments.getResolution(), 800.0f);
	    this.createSceneGraph(env, physEngine.getCollisionEngine(), hud);
	    // On BSP levels, socket boxes join the cluster manager's group; otherwise a fresh group is
	    // used.
	    CollideableGroup levelCollGroup = ( clusterManager != null ) ? clusterManager.getCollideableGroup() : physEngine.getCollisionEngine().newGroup();
	    this.createCollidables(physEngine.getCollisionEngine(), levelCollGroup);

	    /*
		 * HUD
		 */
	    resLoc.createAndAddTSL( "HUD" );
	    this.createHUD(hud);
	    // Runs after createHUD so the 3D panel is added after the binding labels and the selection
	    // label.
	    this.initHudModel(hud, env, getAnimator());
		
        env.addHUD( hud );
        
        Canvas3D canvas = Canvas3DFactory.create( arguments.getCanvasConstructionInfo(), getClass().getSimpleName() );
        canvas.enableLighting();
        
        env.addCanvas( canvas );
        this.canvas = canvas;
        
        canvas.addWindowClosingListener( new WindowClosingRenderLoopEnder( this ) );
        
        addFPSListener( new CanvasFPSListener( canvas ) );
        
        // Keyboard and mouse are registered before createFPIH, which attaches its handler to the
        // same input system.
        InputSystem.getInstance().registerNewKeyboardAndMouse( canvas.getPeer() );
        
        this.createFPIH( arguments.getMouseYInverted(), physEngine, levelCollGroup );
        
        // The first phase starts only after the whole world exists, since phases call back into
        // these methods.
        manager.initializeFirstPhase();
		
        begin( finishListener, RenderLoop.RunMode.RUN_IN_SAME_THREAD );
    }
    
    public static void main( String[] args ) throws Throwable
    {
        // The first command-line argument is the test name, so at least one argument is required.
        Main test = new Main( args[ 0 ], "en", parseCommandLine( args ), null );
        test.begin();
    }
	

	// Moves a loaded object to the named location and makes it visible; a null argument does
	// nothing.
	@Override
	public void showObject(String objectName, String locationName) {
		if (objectName == null || locationName == null)
			return;
		Tuple3f newPosition = manager.getScene().getLocation(locationName).getValue();
		Transform objectTransform = mapObjectTransform.get(objectName);
		objectTransform.setTranslation(newPosition);
		mapObjectModel.get(objectName).setRenderable(true);
	}

	@Override
	public void hideObject(String objectName) {
		if (objectName == null)
			return;
		mapObjectModel.get(objectName).setRenderable(false);
	}
	
	// Null or NO_HUD_MODEL hides the HUD model. Otherwise a shared instance of the named object's
	// model replaces the HUD children and is lit by three white point lights at -2 on each axis.
	public void showObjectInHud(String objectName) {
		if (objectName == null || objectName.equals(NO_HUD_MODEL)) {
	    	hudModel.setRenderable(false);
			return;
		}

    	hudModel.setRenderable(true);
    	
    	Model model = mapObjectModel.get(objectName).getSharedInstance();
    	
    	hudModel.removeAllChildren();
    	hudModel.addChild(model);
    	PointLight light = new PointLight();
    	light.setColor(Colorf.WHITE);
    	light.setLocation(-2, 0, 0);
    	hudModel.addChild(light);
    	light = new PointLight();
    	light.setColor(Colorf.WHITE);
    	light.setLocation(0, -2, 0);
    	hudModel.addChild(light);
    	light = new PointLight();
    	light.setColor(Colorf.WHITE);
    	light.setLocation(0, 0, -2);
    	hudModel.addChild(light);
	}

	@Override
	public String isNearer(String object1, String object2) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	// The new GUI builds its HUD first, then the HUD model is cleared. Background rendering of the
	// environment's first branch group, mouse look and picking are set from the GUI's flags.
	public void changeGUI(GUI gui) {
		gui.createHUD();
		this.currentGUI = gui;
		
		showObjectInHud(null);
		
    	if ( gui.showModel()==false )
    		hudModel.setRenderable(false);
		
		if ( gui.renderBackground()==false )
		{
			System.out.println("stop rendering!");
			this.getRalraNexEnvironment().getBranchGroup(0).setRenderable(false);
		}
		else
		{
			System.out.println("start rendering!");
			this.getRalraNexEnvironment().getBranchGroup(0).setRenderable(true);
		}

		fpHandler.setSuspended(gui.suspendFirstPerson());
		pickingBlocked = gui.suspendFirstPerson();
	}
	
	@Override
	public void setPlayerPosition(String location, String facing) {
		// Places the view at one location looking at another with +Y up; updateViewInverse then
		// makes the first-person handler take over the new pose.
		this.view.lookAt(manager.getScene().getLocation(location).getValue(), manager.getScene().getLocation(facing).getValue(), Vector3f.POSITIVE_Y_AXIS);
		fpHandler.updateViewInverse();
	}

	@Override
	public HUD getHUD() {
		return this.getRalraNexEnvironment().getHUD();
	}
	public void userExit() {
		exit();
	}

	public void blockGUI(boolean block) {
		guiBlocked = block;
	}

	public String getLanguage() {
		return language;
	}

	@Override
	public void setObjectPickable(String object, boolean pickable) {
		System.out.println("set pickable: " + object);
		mapObjectModel.get(object).setPickable(pickable);
		System.out.println("pickable: " + mapObjectModel.get(object).isPickable());
	}

	@Override
	public void setCollisionListener( final String object1, final String object2, final Phase phase ) {
		System.out.println("set collision listener: " + object1 + " and " + object2);
		Collideable c1 = mapObjectCTM.get(object1).getCollideable();
		scene.addChild(mapObjectCTM.get(object1).getDebugGFX());
		Collideable c2 = mapObjectCTM.get(object2).getCollideable();
		scene.addChild(mapObjectCTM.get(object2).getDebugGFX());
		fpHandler.getPhysicsObject().getCollider().setName("fpHandler");
		collEngine.addCollisionCheck(new CollisionCheck(c1, c2, new CollisionListener() {
			@Override
			public void onCollision( Collision collision ) {
				phase.collision(object1, object2);
			}
		}));
	}

	@Override
	public void setCues( boolean interposition, boolean projection,
			boolean shading, boolean shadows, boolean fog) {
		// Fog follows its flag directly; the other cues act only when their flag is false.
		this.fog.setRenderable(fog);
		
		// interposition
		if (!interposition) {
			// switchWireframeMode toggles, so a second call with interposition false turns
			// wireframe off again; the sky box is hidden while wireframe is on.
			boolean wireframe = levelRenderPass.switchWireframeMode();
			if (skybox!=null)
			skybox.setRenderable(!wireframe);
		}
		
		// projections
		if (!projection) {
			// Parallel projection at screen scale 7 with the ground hidden, the same as the false
			// branch of switchProjection.
			levelRenderPass.getConfig().setProjectionPolicy(View.ProjectionPolicy.PARALLEL_PROJECTION);
			levelRenderPass.getConfig().setScreenScale(7f);
			if (ground!=null)
			ground.setRenderable(false);
		}
		
		// shading 
	    if (!shading) {
	    	// Turns lighting off on every material of every loaded model; the print reads
	    	// shapes[0], so each model is expected to have at least one shape.
	    	Iterator<Model> mit = mapObjectModel.values().iterator();
	    	while (mit.hasNext()) {
	    		Shape3D[] shapes = mit.next().getShapes();
	    		System.out.println("shape: " + shapes[0].getName());
	    		for (Shape3D s : shapes) {
	    			s.getAppearance().getMaterial().setLightingEnabled(shading);
	    		}
	    	}
		}
	}

	@Override
	public void switchInterposition() {
		// Toggles wireframe, hides the sky box while wireframe is on, then lets the phase record
		// the switch.
		boolean wireframe = levelRenderPass.switchWireframeMode();
		if (skybox!=null)
		skybox.setRenderable(!wireframe);
		manager.getCurrentPhase().switchInterposition();
	}

	@Override
	public void switchProjection() {
		// The phase's result picks the mode: true restores perspective at scale 1 with the ground
		// shown, false gives parallel at scale 7 with the ground hidden.
		if ( manager.getCurrentPhase().switchProjection() ) {
			levelRenderPass.getConfig().setProjectionPolicy(View.ProjectionPolicy.PERSPECTIVE_PROJECTION);
			levelRenderPass.getConfig().setScreenScale(1f);
			if (ground!=null)
			ground.setRenderable(true);
		} else {
			levelRenderPass.getConfig().setProjectionPolicy(View.ProjectionPolicy.PARALLEL_PROJECTION);
			levelRenderPass.getConfig().setScreenScale(7f);
			if (ground!=null)
			ground.setRenderable(false);
		}
	}

	@Override
	public void switchShading() {
		// The phase decides the new shading state, which is applied to the shared material of
		// every model.
		boolean shading = manager.getCurrentPhase().switchShading();
		Iterator<Model> mit = mapObjectModel.values().iterator();
    	while (mit.hasNext()) {
    		Shape3D[] shapes = mit.next().getShapes();
    		System.out.println("shape: " + shapes[0].getName());
    		for (Shape3D s : shapes) {
    			s.getAppearance().getMaterial().setLightingEnabled(shading);
    		}
    	}
	}

	@Override
	public void switchShadows() {
		
	}

	@Override
	public void switchFog() {
		// The phase returns the new fog visibility.
		fog.setRenderable(manager.getCurrentPhase().switchFog());
	}

	@Override
	public void setPlayerMovement( boolean walk, boolean strafe, boolean freeLook ) {
		// Without free look the mouse X speed goes to 1000 instead of 1; with walk or strafe off,
		// those speeds go to 0 and that movement stops.
		if (freeLook) {
			fpHandler.setMouseXSpeed(1f);
		} else {
			fpHandler.setMouseXSpeed(1000f);
		}
		if (walk) {
			fpHandler.setMovementSpeedForward(1f);
			fpHandler.setMovementSpeedBackward(1f);
		} else {
			fpHandler.setMovementSpeedForward(0f);
			fpHandler.setMovementSpeedBackward(0f);			
		}
		if (strafe) {
			fpHandler.setMovementSpeedSideward(1f);
		} else {
			fpHandler.setMovementSpeedSideward(0f);
		}
	}
	
	@Override
	public boolean pauseAnimation() {
		// Toggles the pause state of each moving model and returns the result for the last one
		// visited; HashMap order decides which that is, and with no moving models it returns
		// false.
		boolean paused = false;
		Iterator<CollideableTranslatingModel> mit = mapObjectCTM.values().iterator();
		while (mit.hasNext()) {
			CollideableTranslatingModel m = mit.next(); 
			paused = m.pause(!m.isPaused());
		}
		return paused;
	}

	@Override
	public boolean debug() {
		return Main.DEBUG;
	}
}
