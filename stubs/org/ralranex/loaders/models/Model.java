/* Stand-in for the engine's Model: a loaded model, its main group and its shapes. */
package org.ralranex.loaders.models;

import java.util.ArrayList;
import java.util.List;

import org.openmali.vecmath2.Tuple3f;
import org.ralranex.scenegraph.BranchGroup;
import org.ralranex.scenegraph.GroupNode;
import org.ralranex.scenegraph.Node;
import org.ralranex.scenegraph.Shape3D;
import org.ralranex.scenegraph.StaticTransform;
import org.ralranex.scenegraph.primitives.SkyBox;

public class Model extends BranchGroup
{
    private GroupNode mainGroup;

    public Model()
    {
        this( new GroupNode() );
    }

    Model( GroupNode mainGroup )
    {
        this.mainGroup = mainGroup;
        addChild( mainGroup );
    }

    public GroupNode getMainGroup()
    {
        return ( mainGroup );
    }

    /**
     * @return the level's skybox; the levels here have none
     */
    public SkyBox getSkyBox()
    {
        return ( null );
    }

    public Shape3D[] getShapes()
    {
        List<Shape3D> shapes = new ArrayList<Shape3D>();
        for ( Node n : mainGroup.getChildren() )
        {
            if ( n instanceof Shape3D )
                shapes.add( (Shape3D) n );
        }

        return ( shapes.toArray( new Shape3D[ 0 ] ) );
    }

    /**
     * @return a new model whose shapes carry the same names, bounds and appearances
     */
    public Model getSharedInstance()
    {
        Model m = new Model();
        for ( Shape3D s : getShapes() )
        {
            Shape3D copy = new Shape3D( s.getRadius() );
            copy.setName( s.getName() );
            copy.setAppearance( s.getAppearance() );
            Tuple3f c = s.getWorldCentre(), o = getWorldOrigin();
            StaticTransform.translate( copy, c.x() - o.x(), c.y() - o.y(), c.z() - o.z() );
            m.getMainGroup().addChild( copy );
        }

        return ( m );
    }
}
