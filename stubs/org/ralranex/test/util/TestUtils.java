/* Stand-in for the engine's TestUtils: resources from the working directory, progress lines and a label of key bindings. */
package org.ralranex.test.util;

import java.io.File;
import java.net.MalformedURLException;

import org.jagatoo.input.devices.components.DeviceComponent;
import org.ralranex.resources.ResourceLocator;
import org.ralranex.ui.hud.HUD;
import org.ralranex.ui.hud.widgets.Label;
import org.ralranex.ui.text2d.TextAlignment;

public class TestUtils
{
    public static ResourceLocator createResourceLocator()
    {
        try
        {
            return ( new ResourceLocator( new File( "" ).getAbsoluteFile().toURI().toURL() ) );
        }
        catch ( MalformedURLException e )
        {
            throw new IllegalStateException( e );
        }
    }

    /**
     * @return the time the action starts
     */
    public static long dumpAction( String action )
    {
        System.out.println( action );

        return ( System.nanoTime() );
    }

    public static void dumpDoneIn( long t0 )
    {
        System.out.println( "done in " + ( System.nanoTime() - t0 ) / 1000000L + " ms" );
    }

    public static void displayInputBindings( DeviceComponent[] comps, String[] descriptions, HUD hud )
    {
        StringBuilder text = new StringBuilder();
        for ( int i = 0; i < comps.length; i++ )
            text.append( ( i > 0 ) ? ", " : "" ).append( comps[ i ].getName() + ": " + descriptions[ i ] );

        hud.getContentPane().addWidget( new Label( hud.getResX() - 20f, 20f, text.toString(), TextAlignment.TOP_LEFT ), 10f, hud.getResY() - 30f );
    }
}
