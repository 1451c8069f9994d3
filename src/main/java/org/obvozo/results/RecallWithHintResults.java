/*
 * Scores a hinted recall in which the user picks, step by step, which object comes next and where
 * it goes. Order is checked position by position against correctOrder. Location is checked for the
 * object actually picked, by finding its index in correctOrder and reading both location arrays
 * there, so those arrays are indexed by correct-order position. printResults reports both checks
 * with a combined rounded score, and saveResults writes the same pairs as flagged rows.
 */
package org.obvozo.results;

import java.io.PrintWriter;

public class RecallWithHintResults extends PhaseResults
{
	String [] correctOrder;
    String [] userOrder;
    String [] correctLocations;
    String [] userLocations;

    public RecallWithHintResults()
    {

    }

    public void setCorrectLocations(String [] locations)
    {
       correctLocations = locations;
    }

    public void setUserLocations(String [] locations)
    {
       userLocations = locations;
    }

    public void setCorrectOrder(String [] objects)
    {
        correctOrder = objects;
    }

    public void setUserOrder(String [] objects)
    {
        userOrder = objects;
    }

    /**
     * Return index of string what in array where
     */
    public int find(String what, String [] where)
    {
        // A linear scan that returns the first match, so find("B", {A,B,B}) is 1. where must hold
        // no null entries, since equals is called on them.
        for(int i = 0; i < where.length; i++)
        {
            if(where[i].equals(what))
                return i;
        }
        return -1;
    }

  /**
     * This function compares correct and user's order and prints out
     * results for the phase
     */
    public String printResults()
    {
        int misordered = 0;
        int misplaced = 0;
    	String res = "\n--- " + text.getText("results.hint.title." + lang, "???") + " ----";
        res += "\n";
        res += "\n " + text.getText("results.recall.objects." + lang, "???") + ": ";
    	for(int i = 0; i < correctOrder.length; i++)
    	{
            // l is the correct position of the object chosen at step i. Every chosen object must
            // occur in correctOrder, since -1 would index the location arrays out of bounds.
            int l = find(userOrder[i], correctOrder);
            res += "\n  " + (i + 1) + ". " + text.getText("results.hint.moved." + lang, "???") + "";
            res += "\n     " + text.getText("results.hint.correctobject." + lang, "???") + ": " + correctOrder[i];
            res += "\n     " + text.getText("results.hint.choiceofobject." + lang, "???") + ": " + userOrder[i];
            res += "\n     " + text.getText("results.hint.correctlocation." + lang, "???") + ": " + correctLocations[l];
            res += "\n     " + text.getText("results.hint.choiceoflocation." + lang, "???") + ": " + userLocations[l];
    		if(correctOrder[i].equals(userOrder[i]))
    		{
                res += "\n     " + text.getText("results.hint.correct.order." + lang, "???") + ".";
            }
    		else
    		{
    			res += "\n     " + text.getText("results.hint.wrong.order." + lang, "???") + ".";
    			misordered++;
    		}
    		// Grades the chosen object's location even when it was picked at the wrong step, so
    		// order and location errors are counted separately.
    		if(correctLocations[l].equals(userLocations[l]))
    		{
                res += "\n     " + text.getText("results.hint.correct.location." + lang, "???") + ".";
            }
    		else
    		{
    			res += "\n     " + text.getText("results.hint.wrong.location." + lang, "???") + ".";
    			misplaced++;
    		}
        }
        res += "\n";
        res += "\n " + text.getText("results.hint.correct.ordered." + lang, "???") + ": " + (correctOrder.length - misordered) + " " + text.getText("results.recall.overall.of." + lang, "???") + " " + correctOrder.length;
        res += "\n " + text.getText("results.hint.correct.placed." + lang, "???") + ": " + (correctLocations.length - misplaced) + " " + text.getText("results.recall.overall.of." + lang, "???") + " " + correctLocations.length;
        // Both checks weigh equally over twice the object count, and the share is rounded. Three
        // objects with one misordered and two misplaced give 3 of 6, or 50%; one misordered alone
        // gives 5 of 6, rounded to 83%.
        res += "\n " + text.getText("results.recall.overall.score." + lang, "???") + ": " +
            Math.round(((float)(correctOrder.length + correctLocations.length - misplaced - misordered) / (correctOrder.length + correctLocations.length) * 100)) + "%";
        return res;
    }

    public void saveResults(PrintWriter pw, String separator)
    {
        pw.println("--- Phase: Recall with Hint ----");
        pw.println("order" + separator + "correct object" + separator + "user object" +
                   separator + "correctly ordered" + separator +
                   "correct location" + separator + "user location" + separator + "correctly placed");
        for(int i = 0; i < correctOrder.length; i++)
    	{
            // Looks up the chosen object's correct position as printResults does, so each row
            // pairs the order flag with that object's location flag.
            int l = find(userOrder[i], correctOrder);
            String cOrder = correctOrder[i].equals(userOrder[i])?"1":"0";
            String cLocation = correctLocations[l].equals(userLocations[l])?"1":"0";
            pw.println((i+1) + separator + correctOrder[i] + separator + userOrder[i] +
                       separator + cOrder + separator + correctLocations[l] + separator +
                       userLocations[l] + separator + cLocation);
        }
    }
}
