/* Stand-in for the engine's Node: a named node of the scene graph that can be taken out of the picture and of picking. */
package org.ralranex.scenegraph;

import org.openmali.vecmath2.Tuple3f;

public class Node
{
    private String name;
    private GroupNode parent;
    private boolean renderable = true;
    private boolean pickable = true;

    public void setName( String name )
    {
        this.name = name;
    }

    public String getName()
    {
        return ( name );
    }

    void setParent( GroupNode parent )
    {
        this.parent = parent;
    }

    public void setRenderable( boolean renderable )
    {
        this.renderable = renderable;
    }

    public boolean isRenderable()
    {
        return ( renderable );
    }

    public void setPickable( boolean pickable )
    {
        this.pickable = pickable;
    }

    public boolean isPickable()
    {
        return ( pickable );
    }

    /**
     * @return the point of the world where this node's origin lies: the translations of all transforms above it
     */
    public Tuple3f getWorldOrigin()
    {
        if ( parent == null )
            return ( new Tuple3f( 0f, 0f, 0f ) );

        Tuple3f o = parent.getWorldOrigin();
        if ( parent instanceof TransformGroup )
        {
            Tuple3f t = ( (TransformGroup) parent ).getTranslation();
            o = new Tuple3f( o.x() + t.x(), o.y() + t.y(), o.z() + t.z() );
        }

        return ( o );
    }
}
