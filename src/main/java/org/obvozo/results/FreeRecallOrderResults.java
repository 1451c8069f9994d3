/*
 * Scores recall of object order by comparing, position by position, the order the user produced
 * with the correct one. Both arrays must be set before printResults or saveResults, each of which
 * recomputes the comparison on its own.
 */
package org.obvozo.results;

import java.io.PrintWriter;

public class FreeRecallOrderResults extends PhaseResults
{
    String [] correctOrder;
    String [] userOrder;

    public FreeRecallOrderResults()
    {

    }

    public void setCorrectOrder(String [] objects)
    {
        correctOrder = objects;
    }

    public void setUserOrder(String [] objects)
    {
        userOrder = objects;
    }

    public void process()
    {

    }

    public String printResults()
    {
        int mistakes = 0;
    	String res = "\n--- " + text.getText("results.order.title." + lang, "???") + " ----";
        res += "\n";
        res += "\n " + text.getText("results.recall.objects." + lang, "???") + ": ";
    	// Indexes userOrder by correctOrder's positions, so userOrder must be at least as long.
    	// equals is called on the correct entry, so only that side must be non-null.
    	for(int i = 0; i < correctOrder.length; i++)
    	{
            res += "\n  " + (i+1) + ". " + text.getText("results.recall.was." + lang, "???") + ": " + correctOrder[i];
            res += "\n     " + text.getText("results.recall.placed." + lang, "???") + ": " + userOrder[i];
    		if(correctOrder[i].equals(userOrder[i]))
                res += "\n     " + text.getText("results.recall.correct." + lang, "???") + ".";
    		else
            {
                res += "\n     " + text.getText("results.recall.wrong." + lang, "???") + ".";
    			mistakes++;
            }
    	}
        res += "\n";
        res += "\n " + text.getText("results.recall.overall.correct." + lang, "???") + ": " + (correctOrder.length - mistakes) + " " + text.getText("results.recall.overall.of." + lang, "???") + " " + correctOrder.length;
        // The score is the share of matching positions: correct A,B,C against A,C,B matches only
        // A, giving about 33.3%. Empty arrays give the float 0/0 result, NaN.
        res += "\n " + text.getText("results.recall.overall.score." + lang, "???") + ": " +
            ((float)(correctOrder.length - mistakes) / correctOrder.length * 100) + "%";
        return res;
    }

    public void saveResults(PrintWriter pw, String separator)
    {
        pw.println("--- Phase: Free Recall of Order ----");
        pw.println("order" + separator + "was" + separator + "placed" + separator + "correct");
        for(int i = 0; i < correctOrder.length; i++)
    	{
            // Writes 1 for a matching position and 0 otherwise, one row per correct position.
            String correct = correctOrder[i].equals(userOrder[i])?"1":"0";
            pw.println((i+1) + separator + correctOrder[i] + separator + 
                       userOrder[i] + separator + correct);
        }
    }
}
