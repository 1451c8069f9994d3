/* Stand-in for the engine's PickScheduler: casts a ray from the view through a pixel and reports the shapes it meets. */
package org.ralranex.loop.opscheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jagatoo.input.devices.components.MouseButton;
import org.openmali.vecmath2.Transform3D;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.ralranex.base.RalraNexEnvironment;
import org.ralranex.picking.PickListener;
import org.ralranex.picking.PickResult;
import org.ralranex.scenegraph.GroupNode;
import org.ralranex.scenegraph.Node;
import org.ralranex.scenegraph.Shape3D;

public class PickScheduler
{
    private static final double HALF_FIELD_OF_VIEW = Math.toRadians( 30.0 );

    private final RalraNexEnvironment env;

    public PickScheduler( RalraNexEnvironment env )
    {
        this.env = env;
    }

    public void pickAll( GroupNode group, MouseButton button, int x, int y, PickListener listener, Object userObject )
    {
        Transform3D eye = env.getView().getTransform();
        Vector3f f = eye.getDirection();
        float w = env.getCanvas().getWidth(), h = env.getCanvas().getHeight();
        float t = (float) Math.tan( HALF_FIELD_OF_VIEW );
        float sx = ( 2f * x / w - 1f ) * t * w / h, sy = ( 1f - 2f * y / h ) * t;

        // right = f x (0, 1, 0), up = right x f
        float rl = (float) Math.sqrt( f.x() * f.x() + f.z() * f.z() );
        float rx = -f.z() / rl, rz = f.x() / rl;
        float ux = -rz * f.y(), uy = rz * f.x() - rx * f.z(), uz = rx * f.y();
        float dx = f.x() + rx * sx + ux * sy, dy = f.y() + uy * sy, dz = f.z() + rz * sx + uz * sy;
        float dl = (float) Math.sqrt( dx * dx + dy * dy + dz * dz );

        List<PickResult> results = new ArrayList<PickResult>();
        collect( group, eye.getPosition(), dx / dl, dy / dl, dz / dl, results );
        results.sort( Comparator.comparingDouble( PickResult::getMedialDistance ) );

        if ( results.isEmpty() )
            listener.onPickingMissed( userObject, System.nanoTime() / 1000L );
        else
            listener.onObjectsPicked( results, userObject, System.nanoTime() / 1000L );
    }

    private static void collect( GroupNode group, Tuple3f o, float dx, float dy, float dz, List<PickResult> results )
    {
        for ( Node node : group.getChildren() )
        {
            if ( !node.isRenderable() || !node.isPickable() )
                continue;

            if ( node instanceof Shape3D )
            {
                Shape3D s = (Shape3D) node;
                Tuple3f c = s.getWorldCentre();
                float vx = c.x() - o.x(), vy = c.y() - o.y(), vz = c.z() - o.z();
                float along = vx * dx + vy * dy + vz * dz;
                float dist2 = vx * vx + vy * vy + vz * vz;
                float r2 = s.getRadius() * s.getRadius();
                if ( dist2 - along * along <= r2 && ( along >= 0f || dist2 <= r2 ) )
                    results.add( new PickResult( s, Math.max( along, 0f ) ) );
            }
            else if ( node instanceof GroupNode )
            {
                collect( (GroupNode) node, o, dx, dy, dz, results );
            }
        }
    }
}
