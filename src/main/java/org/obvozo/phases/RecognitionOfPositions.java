/*
 * Runs a phase where the scene's objects are laid out over socket locations in one of several
 * candidate arrangements, and the user pages through them before committing. initialize stores the
 * correct answer in the results, builds the arrangement list and shows the first one. The next and
 * previous methods step a shared iterator with wrap-around, and userFinish reports the locations
 * last shown. initialize must run before any user call.
 */
package org.obvozo.phases;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.obvozo.core.LocationTypes;
import org.obvozo.core.Scene;
import org.obvozo.results.Results;

public class RecognitionOfPositions extends Phase
{
    int nofConf;
    List <String []> configurations; // list of arrays of strings (locations)
    String [] current; // current configuration
    ListIterator<String []> confIt; // iterator over configurations

    Map <String, String> currentObjectLocation;

    public RecognitionOfPositions(WorldInterface w, Scene s, String pos, String lookAt, String gui, int freedom, int configurations)
    {
        super(w, s, pos, lookAt, gui, freedom);
        nofConf = configurations;
        this.configurations = new LinkedList<String []>();
        currentObjectLocation = new HashMap<String, String>();
    }

    public void initialize(Results res)
    {
        super.initialize(res);
        scene.resetObjectIterator();
        int k = 0;
        String [] locations = new String[scene.getObjectNames().length];
        while(scene.hasNextObject())
        {
            locations[k] = scene.getNextObject().getFirstLocationName();
            k++;
        }
        res.setCorrectLocations(locations);
        res.setCorrectOrder(scene.getObjectNames());
        String [] correct = scene.getLocationNames(LocationTypes.SOCKET);
        boolean addedCorrect = false;
        // Builds nofConf entries in total, the last one after the loop. Exactly one entry is the
        // unshuffled socket list: it goes in at the first coin flip at or below 0.5, or last if no
        // flip lands there. The rest go through shuffleArray, and with nofConf of zero or less
        // only the correct list is added.
        for(int i = 0; i < nofConf - 1; i++)
        {
            if (Math.random() > 0.5)
            {
                configurations.add(shuffleArray(correct));
            }
            else
            {
                if (addedCorrect)
                    configurations.add(shuffleArray(correct));
                else
                    configurations.add(correct);
                addedCorrect = true;
            }
        }
        // the last one to add
        if (addedCorrect)
            configurations.add(shuffleArray(correct));
        else
            configurations.add(correct);
        confIt = configurations.listIterator();
        current = confIt.next();
        showConfiguration(current);
    }

    /**
     * Assigns config[i] to the i-th object in the scene's iteration order, so config needs at
     * least as many entries as there are objects; the map records what is shown for userFinish.
     */
    public void showConfiguration(String [] config)
    {
        int i = 0;
        scene.resetObjectIterator();
        while(scene.hasNextObject())
        {
            String name = scene.getNextObject().getName();
            world.showObject(name, config[i]);
            currentObjectLocation.put(name, config[i]);
            i++;
        }
    }

    public void userFinish()
    {
        String [] objects = scene.getObjectNames();
        for(int i = 0; i < objects.length; i++)
        {
            // Replaces each name with its last displayed location, so user locations follow
            // getObjectNames order.
            objects[i] = currentObjectLocation.get(objects[i]);
        }
        results.setUserLocations(objects);
        finished = true;
    }

    public void userNextConfiguration()
    {
        if(confIt.hasNext())
            current = confIt.next();
        else
        {
            confIt = configurations.listIterator();
            current = confIt.next();
        }
        showConfiguration(current);
    }

    public void userPreviousConfiguration()
    {
        // Repositions at current, then previous() steps back one, wrapping from the first entry to
        // the last; with three entries, index 0 goes to index 2.
        confIt = configurations.listIterator(configurations.indexOf(current));
        if(confIt.hasPrevious())
            current = confIt.previous();
        else
        {
            confIt = configurations.listIterator(configurations.size());
            current = confIt.previous();
        }
        // Moves the cursor past the new current so the next userNextConfiguration returns the
        // entry after it, as in the forward walk.
        confIt.next();
        showConfiguration(current);
    }
}
