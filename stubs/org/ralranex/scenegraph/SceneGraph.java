/* Stand-in for the engine's SceneGraph: its render passes and views; `look` prints it. */
package org.ralranex.scenegraph;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.openmali.vecmath2.Transform3D;
import org.openmali.vecmath2.Tuple3f;
import org.ralranex.render.RenderPass;
import org.ralranex.render.RenderPassConfig;
import org.ralranex.scenegraph.primitives.SkyBox;

public class SceneGraph
{
    private final List<RenderPass> renderPasses = new CopyOnWriteArrayList<RenderPass>();
    private final List<View> views = new CopyOnWriteArrayList<View>();

    public SceneGraph()
    {
        views.add( new View() );
    }

    public View getView()
    {
        return ( views.get( 0 ) );
    }

    public void addView( View view )
    {
        views.add( view );
    }

    public RenderPass addPerspectiveBranch( BranchGroup branch )
    {
        branch.setSceneGraph( this );
        RenderPass pass = new RenderPass( branch );
        renderPasses.add( pass );

        return ( pass );
    }

    /**
     * Adds a pass whose branch holds the skybox.
     */
    public BranchGroup addRenderPass( SkyBox skyBox )
    {
        BranchGroup branch = new BranchGroup();
        branch.addChild( skyBox );
        addPerspectiveBranch( branch );

        return ( branch );
    }

    /**
     * @return the i-th branch added
     */
    public BranchGroup getBranchGroup( int i )
    {
        return ( renderPasses.get( i ).getBranchGroup() );
    }

    /**
     * @return the view and, for each pass whose branch is renderable, every node in it that shows
     */
    public String describe()
    {
        Transform3D eye = getView().getTransform();
        StringBuilder sb = new StringBuilder( "view at " + eye.getPosition() + " looking along " + eye.getDirection() + "\n" );
        int i = 0;
        for ( RenderPass pass : renderPasses )
        {
            i++;
            if ( !pass.getBranchGroup().isRenderable() )
                continue;

            RenderPassConfig config = pass.getConfig();
            sb.append( "pass " + i + ": " + config.getProjectionPolicy() + ", screen scale " + config.getScreenScale()
                    + ", wireframe " + ( config.getRenderOptions().isWireframeModeEnabled() ? "on" : "off" ) + "\n" );
            describe( pass.getBranchGroup(), ( config.getViewTransform() != null ) ? config.getViewTransform() : eye, sb );
        }

        return ( sb.toString() );
    }

    private static void describe( GroupNode group, Transform3D eye, StringBuilder sb )
    {
        for ( Node node : group.getChildren() )
        {
            if ( !node.isRenderable() )
                continue;

            if ( node instanceof Shape3D )
            {
                Shape3D s = (Shape3D) node;
                Tuple3f c = s.getWorldCentre();
                float[] bearing = eye.bearing( c );
                String name = ( s.getName() != null ) ? s.getName() : s.getClass().getSimpleName();
                if ( !s.isVisible() )
                    name += " (not visible)";
                if ( s.getAppearance() != null && s.getAppearance().getMaterial() != null && !s.getAppearance().getMaterial().isLightingEnabled() )
                    name += " (lighting off)";
                sb.append( String.format( Locale.ROOT, "  %s: distance %.2f, %.1f %s, %.1f %s%n", name, eye.distance( c ),
                        Math.abs( bearing[ 0 ] ), ( bearing[ 0 ] < 0f ) ? "left" : "right", Math.abs( bearing[ 1 ] ), ( bearing[ 1 ] < 0f ) ? "up" : "down" ) );
            }
            else if ( node instanceof SkyBox || node instanceof ExponentialFog )
            {
                sb.append( "  " + node.getClass().getSimpleName() + "\n" );
            }

            if ( node instanceof GroupNode )
                describe( (GroupNode) node, eye, sb );
        }
    }
}
