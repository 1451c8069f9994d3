/*
 * Scores how well a user marked collision moments against the true collision times, both given in
 * milliseconds. printResults runs process first, which gives each user time to every true
 * collision it lies nearest to and strips guesses more than TIME_WINDOW seconds off into
 * false-alarm events. It then averages the per-collision precision. Collision and FalseAlarm share
 * the outer events list, text and lang; printResults renders them localised, and saveResults
 * writes one separated line each, so saveResults relies on process having already filled events.
 */
package org.obvozo.results;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CollisionsResults extends PhaseResults
{
    /**
     * Compared with differences in seconds, since Collision divides millisecond times by 1000.
     */
    private static final float TIME_WINDOW = 2.0F;  // 2 seconds
    Long [] correctTimes, userTimes;
    List<Event> events; // collision events and false alarm events
    float overallPrecission;
    int falseAlarms = 0;

    public CollisionsResults()
    {
        events = new LinkedList<Event>();
    }

    public void setCorrectCollisionTimes(Long [] times)
    {
        correctTimes = times;
    }

    public void setUserCollisionTimes(Long [] times)
    {
        userTimes = times;
    }

    /**
     *  Compares correct and user collision times and computes statistics
     */
    private void process()
    {
        // Worked case: true times 5000 and 12000 ms, guesses 5500, 9000 and 15000 ms. 9000 is 4.0
        // s from the first collision and 3.0 s from the second, so it and 15000 go to the 12.0 s
        // collision, and 5500 goes to the 5.0 s one. Both guesses at 12.0 are over 2.0 s off and
        // become false alarms. That leaves precision 0.5 for the first collision and none for the
        // second, so the overall value is 0.5.
        float sumPrecission = 0;
        int count = 0;
        for(Long c: correctTimes)
        {
            Collision col = new Collision(c);
            for(Long u: userTimes)
            {
                // check if we are the nearest collision in time for this guess
                boolean nearest = true;
                for(Long o: correctTimes)
                {
                    // Uses a strict comparison, so a guess equally far from two true collisions is
                    // kept by both.
                    if(Math.abs(c-u) > Math.abs(o-u))
                    {
                        nearest = false;
                        break;
                    }
                }
                if(nearest)
                    col.addGuess(u);
            }
            // finished with guesses, handle them (exclude false alarms...)
            falseAlarms += col.excludeFalseAlarms();
            events.add(col);
            if(col.getPrecision() != -1) // have some guesses
            {
                sumPrecission += col.getPrecision();
                count++;
            }
        }
        // Averages only collisions that kept a guess; if none did, the float 0/0 gives NaN.
        overallPrecission = sumPrecission / count;
    }

    public String printResults()
    {
        process(); // process the results before actually showing them

    	String res = "\n--- " + text.getText("results.collisions.title." + lang, "???") + " ----";
    	res += "\n " + correctTimes.length + " " + text.getText("results.collisions.nof_collisions." + lang, "???") + "";
    	res += "\n " + (userTimes.length - falseAlarms) + " " + text.getText("results.collisions.nof_guesses." + lang, "???") + "";
    	res += "\n " + falseAlarms + " " + text.getText("results.collisions.nof_falarms." + lang, "???") + "";
    	res += "\n " + text.getText("results.collisions.breakdown." + lang, "???") + ":";
    	int i = 1;
        for(Iterator<Event> cit = events.iterator(); cit.hasNext(); )
        {
            res += "\n----";
            res += "\n" + (i++) + cit.next();
        }
        res += "\n\n " + text.getText("results.collisions.overall." + lang, "???") + ": " + overallPrecission;
        return res;
    }

    public void saveResults(PrintWriter pw, String separator)
    {
        pw.println("--- Phase: Collisions ----");
        // Header for the four columns that every Event.println line fills.
        pw.println("type" + separator + "time" + separator + "worst guess" + separator + "precision");
        for(Iterator<Event> cit = events.iterator(); cit.hasNext(); )
        {
            pw.println(cit.next().println(separator));
        }
    }

    /**
     * Event representation of unified representation of collisions and
     * false alarms
     */
    private abstract class Event
    {
       // exclude guesses that are too far from collision time
       // and return that number
       public abstract int excludeFalseAlarms();

       // returns the event in a line that can be printed to csv file, 
       // data are separated by separator
       public abstract String println(String separator);
    }

    private class Collision extends Event
    {
        float time; // collision time
        List<Float> guesses;

        Collision(Long cTime)
        {
            // Converts milliseconds to seconds, so 12000 becomes 12.0.
            time = (float) cTime / 1000;
            guesses = new LinkedList<Float>();
        }

        public void addGuess(Long guess)
        {
            guesses.add((float) guess / 1000);
        }

        /**
         * Returns NaN with no guesses. Otherwise it starts from the true time and keeps the guess
         * farthest from it, with earlier guesses winning ties; guesses 4.5 and 5.8 around 5.0 give
         * 5.8.
         */
        public float getWorstGuess()
        {
            if (guesses.size() == 0)
                return Float.NaN;
            float worst = time;
            for(Iterator<Float> git = guesses.iterator(); git.hasNext(); )
            {
                float current = git.next();
                if(Math.abs(current - time) > Math.abs(worst - time))
                    worst = current;
            }
            return worst;
        }

        /**
         * precision - worst guess's difference (positive)
         * returns precision or -1 if there are no guesses
         */
        public float getPrecision()
        {
            if (guesses.size() == 0)
                return -1;
            // Equals the worst guess's distance in seconds, so one far guess outweighs several
            // close ones.
            return Math.abs(time - getWorstGuess());
        }

        public int excludeFalseAlarms()
        {
            int count = 0;
            for(Iterator<Float> git = guesses.iterator(); git.hasNext(); )
            {
                Float guess = git.next();
                // Removing through the iterator keeps the loop valid. The false alarm is appended
                // to the shared events list ahead of this collision, which process adds
                // afterwards.
                if(Math.abs(guess - time) > TIME_WINDOW)
                {
                    git.remove(); // remove the guess from our guesses
                    events.add(new FalseAlarm(guess));
                    count++;
                }
            }
            return count;
        }

        public String toString()
        {
            String str = " - " + text.getText("results.collisions.event.collision." + lang, "???") + " ";
            str += "\n" + text.getText("results.collisions.event.realtime." + lang, "???") + ": " + time;
            str += "\n" + text.getText("results.collisions.event.guesses." + lang, "???") + ": " + guesses.size();
            int c = 1;
            for(Iterator<Float> git = guesses.iterator(); git.hasNext(); )
            {
                str += "\n" + text.getText("results.collisions.event.guess." + lang, "???") + " " + c + ": " + git.next();
                c++;
            }
            // The worst guess is NaN exactly when there are no guesses, and it is checked through
            // its string form.
            if(!String.valueOf(getWorstGuess()).equals("NaN")) // don't print worst if undefined 
                str += "\n" + text.getText("results.collisions.event.worst." + lang, "???") + ": " + getWorstGuess();
            if(getPrecision() != -1) // don't print precision if undefined 
                str += "\n" + text.getText("results.collisions.event.precision." + lang, "???") + ": " + getPrecision();
            return str;
        }

        public String println(String separator)
        {
            // Empty fields stand for an undefined worst guess and precision, so the column count
            // stays fixed.
            String wg = (String.valueOf(getWorstGuess()).equals("NaN")?"":String.valueOf(getWorstGuess()));
            String p = (getPrecision() == -1?"":String.valueOf(getPrecision()));
            return "collision" + separator + time + separator + wg + separator + p;
        }
    }

    private class FalseAlarm extends Event
    {
        float time; // time of the false guess

        FalseAlarm(float cTime)
        {
            time = cTime;
        }

        public String toString()
        {
            String str = " - " + text.getText("results.collisions.event.falarm." + lang, "???") + " ";
            str += "\n" + text.getText("results.collisions.event.ftime." + lang, "???") + ": " + time;
            return str;
        }

        public String println(String separator)
        {
            // Leaves the worst-guess and precision columns empty, keeping four fields per line.
            return "false alarm" + separator + time + separator + separator;
        }

        public int excludeFalseAlarms()
        {
            // A false alarm holds no guesses, so nothing is excluded.
            return 0;
        }
    }
}
