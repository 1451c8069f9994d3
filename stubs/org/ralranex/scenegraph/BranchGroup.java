/* Stand-in for the engine's BranchGroup: the root group of a render pass. */
package org.ralranex.scenegraph;

public class BranchGroup extends GroupNode
{
    private SceneGraph sceneGraph;

    void setSceneGraph( SceneGraph sceneGraph )
    {
        this.sceneGraph = sceneGraph;
    }

    public SceneGraph getSceneGraph()
    {
        return ( sceneGraph );
    }
}
