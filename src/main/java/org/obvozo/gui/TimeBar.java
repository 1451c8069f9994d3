/*
 * A progress bar counting down whole seconds from the given time to zero: updateTime lowers it by
 * one, isTimeLeft turns false at zero, and makeText shows prefix, minutes:seconds, suffix, so 75
 * shows 1:15.
 */
package org.obvozo.gui;

import org.ralranex.ui.hud.widgets.ProgressBar;

public class TimeBar
	extends ProgressBar
{

	String prefix;
	String suffix;
	
	public TimeBar(	float width, float height, int time, String prefix, String suffix )
	{
		super( width, height, 0, time );
	
		this.prefix = prefix;
		this.suffix = suffix;
	}
	
	
	public void setTime(int time)
	{
		super.setMaxValue( time );
	}

	
    // This method handles showing the text as minutes:seconds.
	protected String makeText() 
	{
		int minutes = getValue() / 60;
		int seconds = getValue() % 60;
		return prefix + minutes + ":" + (seconds >= 0 && seconds < 10 ? "0" : "") + seconds + suffix;
	}
	
	
	
	public boolean isTimeLeft()
	{
		return getValue() > 0;
	}
	
	public void updateTime()
	{
		setValue( getValue() - 1 );
	}
	
}
