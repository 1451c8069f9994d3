package org.obvozo.results;

import java.io.PrintWriter;

import org.obvozo.xml.XML;

/**
 * Base class for printing and saving results of a phase
 */
public abstract class PhaseResults
{
    protected XML text;
    protected String lang;

    /**
     * Must be called before printResults, which reads text and lang to look up localized strings.
     * The setters below default to no-ops, so data a subclass does not override is dropped
     * silently.
     */
    public void setText(XML text, String lang)
    {
        this.text = text;
        this.lang = lang;
    }

    /**
     * Correct order
     */
    public void setCorrectOrder(String [] objects)
    {

    }

    /**
     * List of correct locations
     */
    public void setCorrectLocations(String [] locations)
    {

    }

    /**
     * User order
     */
    public void setUserOrder(String [] objects)
    {

    }

    /**
     * User locations
     */
    public void setUserLocations(String [] locations)
    {

    }

    /**
     * Correct collision times
     */
    public void setCorrectCollisionTimes(Long [] times)
    {

    }

    /**
     * User collision times
     */
    public void setUserCollisionTimes(Long [] times)
    {

    }

    /**
     * Compares the correct and the user's data and prints out
     * results for the phase
     */
    public abstract String printResults();

    public abstract void saveResults(PrintWriter pw, String separator);
}
