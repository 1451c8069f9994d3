/*
 * Builds one run from a script XML file. The run consists of the scene, the objects filled in from
 * a separate object catalogue, and an ordered timeline of phases. The script type decides whether
 * each object becomes a MemoryObject with one location or a CuesObject with a list of them, and
 * the type is also given to Results. The constructor only selects the first phase.
 * initializeFirstPhase must run once before update, and each later phase is initialized by update
 * as it becomes current, using a new record from results. Phases run strictly in timeline order
 * and none is revisited.
 */
package org.obvozo.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obvozo.phases.Break;
import org.obvozo.phases.Collisions;
import org.obvozo.phases.FreeRecallOrder;
import org.obvozo.phases.FreeRecallPositions;
import org.obvozo.phases.Move;
import org.obvozo.phases.Phase;
import org.obvozo.phases.PhaseTypes;
import org.obvozo.phases.RecallWithHint;
import org.obvozo.phases.RecognitionOfOrder;
import org.obvozo.phases.RecognitionOfPositions;
import org.obvozo.phases.ShowIntro;
import org.obvozo.phases.ShowResults;
import org.obvozo.phases.WorldInterface;
import org.obvozo.results.Results;
import org.obvozo.xml.Util;
import org.obvozo.xml.XML;
import org.obvozo.xml.XMLNode;

public class ScriptManager {
    private String name;
    /**
     * Holds SCRIPT_CUES or SCRIPT_MEMORY.
     */
    private int type;
    List<Phase> timeline = new LinkedList();
    Iterator<Phase> phaseIterator;
    Phase currentPhase;
    Scene scene;
    Results results;
    public final static int SCRIPT_CUES = 0, SCRIPT_MEMORY = 1;

    /**
     * Reads the script file and the object definitions it refers to, builds the scene and the phase timeline.
     * @param script script file name below the scripts directory
     */
    public ScriptManager(WorldInterface worldIface, String script) {
        XML source = new XML("scripts/" + script);

        name = source.get("script.name", "unknown");

        // A Scene is laid out and placed
        scene = new Scene(source.get("script.scene", "default.xml"));

        // A missing type counts as memory. Only the exact text "memory" selects it; any other
        // value gives cues.
        if (source.get("script.type", "memory").equals("memory"))
            type = SCRIPT_MEMORY;
        else
            type = SCRIPT_CUES;

        results = new Results(type, worldIface.getLanguage());

        // Place Objects
        XML objectSource = new XML("scripts/objects/" + source.get("script.objects.source", "basic.xml"));
        
        Iterator<XMLNode> xmlit = source.getAll("script.objects.object").iterator();
        while (xmlit.hasNext()) {
            XMLNode n = xmlit.next();
            System.out.println(n.get("sourceName", "undefined"));
            // Looks up the catalogue entry named by sourceName. If the catalogue has no such
            // entry, get(0) on the empty list throws IndexOutOfBoundsException.
            XMLNode object = objectSource.getAll("objects." + n.get("sourceName", "undefined")).get(0);
            if (type == SCRIPT_MEMORY) {
            // Each value is read from the script node first, then from the catalogue entry, then
            // from a fixed default. Memory objects default to scale 0.5. Angles are converted from
            // degrees to radians, so 90 becomes 90 × π / 180, about 1.5708.
            MemoryObject mo = new MemoryObject(n.get("name", "noname"),
                    "models/" + object.get("model", "default.obj"), Float.valueOf(n.get("scale", object.get("scale", "0.5"))),
                    (float) (Float.valueOf(n.get("rotationx", object.get("rotationx", "0"))) * Math.PI / 180),
                    (float) (Float.valueOf(n.get("rotationy", object.get("rotationy", "0"))) * Math.PI / 180),
                    (float) (Float.valueOf(n.get("rotationz", object.get("rotationz", "0"))) * Math.PI / 180),
                    "textures/" + n.get("texture", object.get("texture", "white.jpg")), Util.getColorFromString(n.get("color", object.get("color", "WHITE"))));
            // A memory object takes its single location from an attribute, defaulting to
            // "default".
            mo.setLocation(n.get("location", "default"));
            scene.addObject(mo);
            } else {
                // Cue objects default to moving with speed 0 and scale 1.
                CuesObject go = new CuesObject(n.get("name", "noname"), Boolean.valueOf(n.get("moving", "true")),
                        Float.valueOf(n.get("speed", "0")), "models/" + object.get("model", "default.obj"), Float.valueOf(n.get("scale", object.get("scale", "1"))),
                        (float) (Float.valueOf(n.get("rotationx", object.get("rotationx", "0"))) * Math.PI / 180),
                        (float) (Float.valueOf(n.get("rotationy", object.get("rotationy", "0"))) * Math.PI / 180),
                        (float) (Float.valueOf(n.get("rotationz", object.get("rotationz", "0"))) * Math.PI / 180),
                        "textures/" + n.get("texture", object.get("texture", "white.jpg")), Util.getColorFromString(n.get("color", object.get("color", "WHITE"))));

                // Each nested location child is added in document order, which sets the order of
                // the object's location walk.
                Iterator<XMLNode> locit = n.getAll("location").iterator();
                while (locit.hasNext()) {
                    XMLNode l = locit.next();
                    go.addLocation(l.get("name", "default"));
                    System.out.println(go.getName() + ": " + l.get("name", "default"));
                }
                scene.addObject(go);
            }
        }
        // Runs after every object is added, so getNumberOfObjects matches the full list.
        scene.refreshNumberOfObjects();

        xmlit = source.getAll("script.timeline.phase").iterator();
        while (xmlit.hasNext()) {
            XMLNode n = xmlit.next();

            // A type with no matching case adds no phase, because the switch has no default.
            switch (PhaseTypes.valueOf(n.get("type", "UNDEFINED"))) {
                case INTRO:
                    // The intro text is chosen by the interface language from the child
                    // text."<language>".
                    timeline.add(new ShowIntro(worldIface, scene, n.get("gui", "intro.xml"), Phase.PLAYER_MOVEMENT_FREE,
                            n.getText("text." + worldIface.getLanguage(), "No intro")));
                    break;
                case MOVE:
                    timeline.add(new Move(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "move.xml"), Phase.PLAYER_MOVEMENT_FREE, Boolean.valueOf(n.get("table", "true"))));
                    break;
                case BREAK:
                    timeline.add(new Break(worldIface, scene, n.get("gui", "break.xml"), Phase.PLAYER_MOVEMENT_FREE, Integer.valueOf(n.get("time", "5"))));
                    break;
                case FREE_RECALL_ORDER:
                    timeline.add(new FreeRecallOrder(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "free_recall_order.xml"), Phase.PLAYER_MOVEMENT_NONE));
                    break;
                case FREE_RECALL_POSITIONS:
                    timeline.add(new FreeRecallPositions(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "free_recall_positions.xml"), Phase.PLAYER_MOVEMENT_FREE));
                    break;
                case RECALL_WITH_HINT:
                    timeline.add(new RecallWithHint(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "recall_with_hint.xml"), Phase.PLAYER_MOVEMENT_FREE));
                    break;
                case RECOGNITION_OF_ORDER:
                    timeline.add(new RecognitionOfOrder(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "recognition_of_order.xml"), Phase.PLAYER_MOVEMENT_NONE, Integer.valueOf(n.get("configurations", "5"))));
                    break;
                case RECOGNITION_OF_POSITIONS:
                    timeline.add(new RecognitionOfPositions(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "recognition_of_positions.xml"), Phase.PLAYER_MOVEMENT_NONE, Integer.valueOf(n.get("configurations", "5"))));
                    break;
                case COLLISIONS:
                    // playerMovement true allows strafing and false allows no movement. maxTime
                    // defaults to -1 and maxCollisions to Integer.MAX_VALUE. The cue flags are
                    // true only for "true", ignoring case.
                    timeline.add(new Collisions(worldIface, scene, n.get("playerLocation", "default"), n.get("playerFacing", "default"),
                            n.get("gui", "collisions.xml"), Boolean.parseBoolean(n.get("playerMovement", "true")) ? Phase.PLAYER_MOVEMENT_STRAFE : Phase.PLAYER_MOVEMENT_NONE,
                            Integer.valueOf(n.get("maxTime", "-1")), Integer.valueOf(n.get("maxCollisions", Integer.toString(Integer.MAX_VALUE))),
                            Boolean.parseBoolean(n.get("cueInterposition", "true")), Boolean.parseBoolean(n.get("cueProjection", "true")),
                            Boolean.parseBoolean(n.get("cueShading", "true")), Boolean.parseBoolean(n.get("cueShadows", "true")), Boolean.parseBoolean(n.get("cueFog", "false"))));
                    break;
                case RESULTS:
                    timeline.add(new ShowResults(worldIface, scene, n.get("gui", "results.xml"), Phase.PLAYER_MOVEMENT_FREE));
                    break;
            }
        }

        phaseIterator = timeline.listIterator();

        // An empty timeline makes next throw NoSuchElementException, so a script needs at least
        // one recognised phase.
        currentPhase = phaseIterator.next();
    }

    public Scene getScene() {
        return scene;
    }

    public Phase getCurrentPhase() {
        return currentPhase;
    }

    public void initializeFirstPhase() {
        // The record that results.newPhase returns for this phase's type is handed to the phase
        // before it runs.
        currentPhase.initialize(results.newPhase(PhaseTypes.assignType(currentPhase)));
    }

    public void update(long gameTime) {
        // The current phase is updated first and then checked for completion. A newly selected
        // phase is initialized here but not updated until the next call.
        currentPhase.update(gameTime);
        // Once the last phase finishes there is nothing to move to, so it stays current and keeps
        // receiving update calls.
        if (currentPhase.isFinished() && phaseIterator.hasNext()) {
            currentPhase = phaseIterator.next();
            currentPhase.initialize(results.newPhase(PhaseTypes.assignType(currentPhase)));
        }
    }
}
