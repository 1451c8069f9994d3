/*
 * Stores, for the recognition-of-positions phase, the object order, each object's correct location
 * and the location the user chose, and compares them index by index. printResults builds a
 * localized text report with a verdict per object and an overall count and percentage. saveResults
 * writes the same comparison as separator-delimited rows. All three setters must be called before
 * either output method.
 */
package org.obvozo.results;

import java.io.PrintWriter;

// ================================================================================
//  This class simply shows if the user placed the objects correctly.
// ================================================================================

public class RecognitionOfPositionsResults
  extends PhaseResults
{
   @Override
   public void setCorrectOrder( String [] objects ){  order = objects;}
   @Override
   public void setCorrectLocations( String [] locations ){  correctLocations = locations;}
   @Override
   public void setUserLocations( String [] locations ){  userLocations = locations;}

   @Override
   public String printResults()
   {
      int mistakes = 0;

      String res = "\n--- " + text.getText("results.rof_positions.title."+lang,"???") + " ----";
      res += "\n";
      res += "\n " + text.getText("results.recall.objects."+lang,"???") + ": ";
      // The loop length comes from correctLocations, so order and userLocations must be at least
      // that long or indexing throws ArrayIndexOutOfBoundsException.
      for( int i = 0; i < correctLocations.length; i++ )
      {
         res += "\n  " + order[i] + ":";
         res += "\n     " + text.getText("results.recall.was."+lang,"???") + ": " + correctLocations[i];
         res += "\n     " + text.getText("results.recall.placed."+lang,"???") + ": " + userLocations[i];
         // This is an exact, case-sensitive string match, and a null correct location throws
         // NullPointerException.
         if( correctLocations[i].equals( userLocations[i] ))
            res += "\n     " + text.getText("results.recall.correct."+lang,"???") + ".";
         else{
            res += "\n     " + text.getText("results.recall.wrong."+lang,"???") + ".";
            mistakes++;
         }
      }

      res += "\n";
      res += "\n " + text.getText("results.recall.overall.correct."+lang,"???") + ": " + (correctLocations.length - mistakes) + " "+text.getText("results.recall.overall.of."+lang,"???")+" " + correctLocations.length;
      // The float division keeps fractions: for example, 3 right of 4 gives 0.75 * 100 = 75.0%. An
      // empty array gives 0/0, which prints as NaN.
      res += "\n " + text.getText("results.recall.overall.score."+lang,"???") + ": " + (((float)(correctLocations.length - mistakes) / correctLocations.length)*100f) + "%";
      return res;
   }

   @Override
   public void saveResults( PrintWriter pw, String separator )
   {
      pw.println("--- Phase: Recognition of Positions ----");
      pw.println("object"+separator+"original loc."+separator+"user loc."+separator+"correct");
      for( int i = 0; i < correctLocations.length; i++ )
      {
         String correct;
         // This uses the same exact match as printResults, so the saved 1/0 column agrees with the
         // shown verdicts.
         if( correctLocations[i].equals( userLocations[i] ))
            correct = "1";
         else
            correct = "0";
         pw.println(order[i] + separator + correctLocations[i] + separator + userLocations[i] + separator + correct );
      }
   }

   String [] order;
   String [] correctLocations;
   String [] userLocations;
}
