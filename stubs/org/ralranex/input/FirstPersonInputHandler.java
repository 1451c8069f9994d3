/* Stand-in for the engine's FirstPersonInputHandler: turns the view with the mouse and walks it with W, S, A, D. */
package org.ralranex.input;

import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.handlers.InputHandler;
import org.openmali.vecmath2.Transform3D;
import org.openmali.vecmath2.Tuple3f;
import org.openmali.vecmath2.Vector3f;
import org.ralranex.input.modules.fpih.FPIHInputAction;
import org.ralranex.input.modules.fpih.FPIHInputBindingsManager;
import org.ralranex.input.modules.fpih.FPIHMovementConstraints;
import org.ralranex.input.modules.fpih.FPIHPhysics;
import org.ralranex.render.Canvas3D;
import org.ralranex.scenegraph.View;

public class FirstPersonInputHandler implements InputHandler
{
    private final View view;
    private final Transform3D eye = new Transform3D();
    private final FPIHMovementConstraints movementConstraints = new FPIHMovementConstraints();
    private final FPIHInputBindingsManager bindingsManager = new FPIHInputBindingsManager();
    private FPIHPhysics physicsObject;

    private float mouseXSpeed, mouseYSpeed;
    private boolean mouseYInverted;
    private float speedForward, speedBackward, speedSideward;
    private boolean suspended = false;
    private boolean mouseMovementSuspended = false;

    public FirstPersonInputHandler( View view, Canvas3D canvas, float mouseXSpeed, float mouseYSpeed, boolean mouseYInverted, float movementSpeed )
    {
        this.view = view;
        this.mouseXSpeed = mouseXSpeed;
        this.mouseYSpeed = mouseYSpeed;
        this.mouseYInverted = mouseYInverted;
        this.speedForward = movementSpeed;
        this.speedBackward = movementSpeed;
        this.speedSideward = movementSpeed;
        updateViewInverse();
    }

    public FPIHMovementConstraints getMovementConstraints()
    {
        return ( movementConstraints );
    }

    public FPIHInputBindingsManager getBindingsManager()
    {
        return ( bindingsManager );
    }

    public void setPhysicsObject( FPIHPhysics physicsObject )
    {
        this.physicsObject = physicsObject;
    }

    public FPIHPhysics getPhysicsObject()
    {
        return ( physicsObject );
    }

    public void setSuspended( boolean suspended )
    {
        this.suspended = suspended;
    }

    public boolean isSuspended()
    {
        return ( suspended );
    }

    public void setMouseMovementSuspended( boolean suspended )
    {
        this.mouseMovementSuspended = suspended;
    }

    public void flipMouseYAxis()
    {
        mouseYInverted = !mouseYInverted;
    }

    public void setMouseXSpeed( float speed )
    {
        this.mouseXSpeed = speed;
    }

    public void setMovementSpeedForward( float speed )
    {
        this.speedForward = speed;
    }

    public void setMovementSpeedBackward( float speed )
    {
        this.speedBackward = speed;
    }

    public void setMovementSpeedSideward( float speed )
    {
        this.speedSideward = speed;
    }

    /**
     * Takes the view's current position and direction as its own.
     */
    public void updateViewInverse()
    {
        Tuple3f p = view.getTransform().getPosition();
        Vector3f d = view.getTransform().getDirection();
        eye.setPosition( p.x(), p.y(), p.z() );
        eye.setDirection( d.x(), d.y(), d.z() );
    }

    public void onKeyPressed( Key key )
    {
        FPIHInputAction action = bindingsManager.getBoundAction( key.getKeyID() );
        if ( suspended || action == null )
            return;

        switch ( action )
        {
            case WALK_FORWARD:
                eye.move( speedForward, 0f );
                break;
            case WALK_BACKWARD:
                eye.move( -speedBackward, 0f );
                break;
            case STRAFE_LEFT:
                eye.move( 0f, -speedSideward );
                break;
            case STRAFE_RIGHT:
                eye.move( 0f, speedSideward );
                break;
            default:
                return;
        }
        applyToView();
    }

    public void onMouseMoved( int dx, int dy )
    {
        if ( suspended || mouseMovementSuspended )
            return;

        eye.turn( dx * mouseXSpeed, dy * mouseYSpeed * ( mouseYInverted ? -1f : 1f ) );
        applyToView();
    }

    private void applyToView()
    {
        Tuple3f p = eye.getPosition();
        Vector3f d = eye.getDirection();
        view.lookAlong( p.x(), p.y(), p.z(), d.x(), d.y(), d.z() );
    }
}
