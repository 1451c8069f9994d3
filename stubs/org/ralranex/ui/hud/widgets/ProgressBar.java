/* Stand-in for the engine's ProgressBar: printed by makeText(). */
package org.ralranex.ui.hud.widgets;

import org.ralranex.ui.hud.base.Widget;

public class ProgressBar extends Widget
{
    private final int minValue;
    private volatile int maxValue;
    private volatile int value;

    public ProgressBar( float width, float height, int minValue, int maxValue )
    {
        super( width, height );
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = minValue;
    }

    public void setMaxValue( int maxValue )
    {
        this.maxValue = maxValue;
    }

    public void setValue( int value )
    {
        this.value = value;
    }

    public int getValue()
    {
        return ( value );
    }

    protected String makeText()
    {
        return ( value + " / " + maxValue );
    }

    @Override
    protected String describe()
    {
        return ( "bar " + makeText() );
    }
}
