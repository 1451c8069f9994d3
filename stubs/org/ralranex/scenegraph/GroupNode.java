/* Stand-in for the engine's GroupNode: a node that holds other nodes. */
package org.ralranex.scenegraph;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupNode extends Node
{
    private final List<Node> children = new CopyOnWriteArrayList<Node>();

    public void addChild( Node child )
    {
        child.setParent( this );
        children.add( child );
    }

    public void removeAllChildren()
    {
        for ( Node child : children )
            child.setParent( null );
        children.clear();
    }

    public List<Node> getChildren()
    {
        return ( children );
    }
}
