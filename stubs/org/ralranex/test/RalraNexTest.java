/* Stand-in for the engine's RalraNexTest: a render loop that reads the typed input and applies one command a frame. */
package org.ralranex.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jagatoo.input.InputSystem;
import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.devices.components.KeyID;
import org.jagatoo.input.devices.components.MouseButton;
import org.jagatoo.input.devices.components.MouseButtons;
import org.jagatoo.input.events.KeyPressedEvent;
import org.jagatoo.input.events.KeyReleasedEvent;
import org.jagatoo.input.events.MouseButtonPressedEvent;
import org.jagatoo.input.events.MouseMovedEvent;
import org.jagatoo.input.handlers.InputHandler;
import org.jagatoo.input.listeners.InputListener;
import org.ralranex.base.RalraNexEnvironment;
import org.ralranex.loop.RenderLoop;
import org.ralranex.loop.UpdatingThread;
import org.ralranex.render.Canvas3D;
import org.ralranex.ui.hud.HUD;
import org.ralranex.utility.commandline.BasicApplicationArguments;

public class RalraNexTest extends RenderLoop implements InputListener
{
    @Retention( RetentionPolicy.RUNTIME )
    @Target( ElementType.TYPE )
    public static @interface Description
    {
        String fulltext();

        String[] authors();
    }

    public static interface FinishListener
    {
        public void onTestFinished();
    }

    private static final String COMMANDS = "commands: key NAME | type TEXT | click [left|right] [X Y] | mouse DX DY | look";

    private RalraNexEnvironment environment;
    private String lastHUD = "";
    private int mouseX, mouseY;

    public RalraNexTest( float maxFPS )
    {
        super( maxFPS );

        InputSystem.getInstance().addInputListener( this );
    }

    public static BasicApplicationArguments parseCommandLine( String[] args )
    {
        return ( new BasicApplicationArguments() );
    }

    public void setRalraNexEnvironment( RalraNexEnvironment environment )
    {
        this.environment = environment;
    }

    public RalraNexEnvironment getRalraNexEnvironment()
    {
        return ( environment );
    }

    public void begin( FinishListener finishListener, RunMode runMode )
    {
        if ( begin( runMode ) && finishListener != null )
            finishListener.onTestFinished();
    }

    public void begin()
    {
        begin( null, RunMode.RUN_IN_SAME_THREAD );
    }

    protected void exit()
    {
        end();
    }

    @Override
    protected void loopIteration( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode )
    {
        String command = InputSystem.getInstance().pollCommand();
        if ( command != null )
            apply( command );

        super.loopIteration( gameTime, frameTime, timingMode );

        HUD hud = environment.getHUD();
        String text = ( hud != null ) ? hud.describe() : "";
        if ( !text.equals( lastHUD ) )
        {
            System.out.print( text );
            lastHUD = text;
        }
    }

    @Override
    protected void prepareNextFrame( long gameTime, long frameTime, UpdatingThread.TimingMode timingMode )
    {
        super.prepareNextFrame( gameTime, frameTime, timingMode );

        if ( environment.getPhysicsEngine() != null )
            environment.getPhysicsEngine().step();
    }

    @Override
    protected void onRenderLoopStopped( long gameTime, UpdatingThread.TimingMode timingMode, float averageFPS )
    {
        InputSystem.getInstance().clear();
    }

    private void apply( String command )
    {
        Canvas3D canvas = environment.getCanvas();
        if ( command == InputSystem.END_OF_INPUT )
        {
            canvas.close();
            return;
        }

        String[] w = command.trim().split( "\\s+" );
        try
        {
            if ( w[ 0 ].equals( "key" ) && w.length == 2 )
            {
                Key key = new Key( KeyID.valueOf( w[ 1 ] ) );
                for ( InputListener l : InputSystem.getInstance().getInputListeners() )
                {
                    l.onKeyPressed( new KeyPressedEvent( key ), key );
                    l.onKeyReleased( new KeyReleasedEvent( key ), key );
                }
                for ( InputHandler h : InputSystem.getInstance().getInputHandlers() )
                    h.onKeyPressed( key );
            }
            else if ( w[ 0 ].equals( "type" ) && w.length > 1 )
            {
                environment.getHUD().typeText( command.trim().substring( 4 ).trim() );
            }
            else if ( w[ 0 ].equals( "click" ) && w.length <= 4 )
            {
                int i = 1;
                MouseButton button = MouseButtons.LEFT_BUTTON;
                if ( w.length % 2 == 0 )
                {
                    if ( !w[ 1 ].equals( "left" ) && !w[ 1 ].equals( "right" ) )
                        throw new IllegalArgumentException( w[ 1 ] );
                    button = w[ 1 ].equals( "right" ) ? MouseButtons.RIGHT_BUTTON : MouseButtons.LEFT_BUTTON;
                    i = 2;
                }
                mouseX = ( w.length > i ) ? Integer.parseInt( w[ i ] ) : canvas.getWidth() / 2;
                mouseY = ( w.length > i ) ? Integer.parseInt( w[ i + 1 ] ) : canvas.getHeight() / 2;
                HUD hud = environment.getHUD();
                hud.mouseClicked( mouseX * hud.getResX() / canvas.getWidth(), mouseY * hud.getResY() / canvas.getHeight() );
                for ( InputListener l : InputSystem.getInstance().getInputListeners() )
                    l.onMouseButtonPressed( new MouseButtonPressedEvent( button, mouseX, mouseY ), button );
            }
            else if ( w[ 0 ].equals( "mouse" ) && w.length == 3 )
            {
                int dx = Integer.parseInt( w[ 1 ] ), dy = Integer.parseInt( w[ 2 ] );
                for ( InputListener l : InputSystem.getInstance().getInputListeners() )
                    l.onMouseMoved( new MouseMovedEvent( mouseX, mouseY, dx, dy ), mouseX, mouseY, dx, dy );
                for ( InputHandler h : InputSystem.getInstance().getInputHandlers() )
                    h.onMouseMoved( dx, dy );
            }
            else if ( w[ 0 ].equals( "look" ) && w.length == 1 )
            {
                System.out.print( environment.describe() );
            }
            else
            {
                System.out.println( COMMANDS );
            }
        }
        catch ( IllegalArgumentException e )
        {
            System.out.println( COMMANDS );
        }
    }

    public void onKeyPressed( KeyPressedEvent e, Key key )
    {
    }

    public void onKeyReleased( KeyReleasedEvent e, Key key )
    {
    }

    public void onMouseButtonPressed( MouseButtonPressedEvent e, MouseButton button )
    {
    }

    public void onMouseMoved( MouseMovedEvent e, int x, int y, int dx, int dy )
    {
    }
}
