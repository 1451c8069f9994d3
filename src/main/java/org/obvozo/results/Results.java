/*
 * Gathers the per-phase results of one experiment in the order the phases start. newPhase picks
 * the results class for the phase type, gives it the localized text and language, appends it to
 * the timeline and makes it current. The set* methods then forward data to that current entry, so
 * newPhase must come first. returnResults joins every phase's text report after the localized
 * title, and saveResults writes every phase to one comma-separated file.
 */
package org.obvozo.results;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obvozo.core.ScriptManager;
import org.obvozo.phases.PhaseTypes;
import org.obvozo.xml.XML;

// ================================================================================
//  This class is a collection of the results from an experiment, one entry per
// phase.  The total results are returned as text by returnResults and written
// to a file by saveResults.
// ================================================================================

public class Results
{
   public Results( int type, String language )
   {
      memory = type == ScriptManager.SCRIPT_MEMORY;
      timeline = new LinkedList<PhaseResults>();
      this.language = language;

      // The text file is loaded once here and shared with every phase. The title key is
      // results.title.<language>, and "no title" is used if it is missing.
      text = new XML( "scripts/GUI/results_text.xml" );
      title = text.getText("results.title."+language, "no title");
   }

   // first call when starting a new phase, creates the results for that phase and returns a pointer to itself.
   public Results newPhase( PhaseTypes type )
   {
      System.out.println("NEW PHASE: " + type);
      // A type not listed in the switch leaves current null and adds nothing to the timeline. A
      // following setter call would then throw NullPointerException.
      current = null;
      switch( type ){
       case FREE_RECALL_ORDER: current = new FreeRecallOrderResults(); break;
       case FREE_RECALL_POSITIONS: current = new FreeRecallPositionsResults(); break;
       case RECALL_WITH_HINT: current = new RecallWithHintResults(); break;
       case RECOGNITION_OF_ORDER: current = new RecognitionOfOrderResults(); break;
       case RECOGNITION_OF_POSITIONS: current = new RecognitionOfPositionsResults(); break;
       case COLLISIONS: current = new CollisionsResults(); break;
      }

      if( current != null ) {
         current.setText( text, language );
         timeline.add( current );
      }
      return this;
   }

   // setters forwarded to the results of the current phase
   public void setCorrectOrder( String [] objects ){  current.setCorrectOrder(objects);}
   public void setCorrectLocations( String [] locations ){  current.setCorrectLocations( locations );}
   public void setUserOrder( String [] objects ){  current.setUserOrder(objects);}
   public void setUserLocations( String [] locations ){  current.setUserLocations( locations );}
   public void setCorrectCollisionTimes( Long [] times ){ current.setCorrectCollisionTimes( times );}
   public void setUserCollisionTimes( Long []times ){ current.setUserCollisionTimes( times );}
   
   /**
    * Prints the prefix and then each string followed by ", ", the last one included, all on one
    * line.
    */
   private void printStrings( String prefix, String [] strings )
   {
      System.out.print(prefix);
      for( int i = 0; i < strings.length; i++ )
         System.out.print(strings[i] + ", ");
      System.out.println();
   }


   public String returnResults(){

      // Phase reports are appended in timeline order, which is the order newPhase was called.
      String res = this.title + ": \n";
      Iterator<PhaseResults> resIt = timeline.iterator();
      while( resIt.hasNext() )
         res += resIt.next().printResults();

      return res;
   }

   public void saveResults( String filename )
   {
      PrintWriter pw = null;
      try{
         // FileWriter replaces any existing file of that name. An IOException here is only
         // printed, so the caller is not told that the save failed.
         pw = new PrintWriter( new FileWriter( new File(filename)));

         Iterator<PhaseResults> resIt = timeline.iterator();
         while( resIt.hasNext() )
            resIt.next().saveResults(pw, ",");
      }
      catch( IOException e ) { e.printStackTrace(); }
      finally { if( pw != null ) pw.close(); }
   }

   XML text;
   String language;
   boolean memory;
   PhaseResults current;

   List<PhaseResults> timeline;

   String title;
}
