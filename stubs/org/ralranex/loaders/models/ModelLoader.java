/* Stand-in for the engine's ModelLoader: opens the file, so that a missing one fails, and gives a model of one shape; a .bsp level gives a BSP tree without shapes. */
package org.ralranex.loaders.models;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.jagatoo.loaders.models.bsp.BSPClusterManager;
import org.ralranex.scenegraph.BSPTreeGroup;
import org.ralranex.scenegraph.Shape3D;

public class ModelLoader
{
    private static final ModelLoader INSTANCE = new ModelLoader();

    public static ModelLoader getInstance()
    {
        return ( INSTANCE );
    }

    public Model loadModel( URL url ) throws IOException
    {
        try ( InputStream in = url.openStream() )
        {
            if ( url.getPath().endsWith( ".bsp" ) )
                return ( new Model( new BSPTreeGroup( new BSPClusterManager() ) ) );

            Model model = new Model();
            model.getMainGroup().addChild( new Shape3D( 0.5f ) );

            return ( model );
        }
    }
}
