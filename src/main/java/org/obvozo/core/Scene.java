/*
 * Loads a scene definition from XML: the level path, the sockets and the named locations. Objects
 * are added later by ScriptManager. Objects and locations are each kept in a map keyed by name and
 * in a list that keeps insertion order. Each list is walked through an iterator field that must be
 * reset before hasNext or next is called. The inner Location and Socket classes turn stored
 * coordinates into scene-graph nodes: a sphere marks a location and a scaled cube forms a socket.
 */
package org.obvozo.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.obvozo.xml.XML;
import org.obvozo.xml.XMLNode;
import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Tuple3f;
import org.ralranex.scenegraph.StaticTransform;
import org.ralranex.scenegraph.primitives.Cube;
import org.ralranex.scenegraph.primitives.Sphere;

public class Scene {
    String level;
    /**
     * A cached count that changes only when refreshNumberOfObjects runs. Objects added after the
     * last refresh are not counted.
     */
    int numberOfObjects = 0;
    Map<String, AbstractObject> mapNameObject = new HashMap();
    /**
     * Keyed by model path. Two objects with the same model keep only the later one here, though
     * both stay in listObjects.
     */
    Map<String, AbstractObject> mapModelObject = new HashMap();
    List<AbstractObject> listObjects = new LinkedList();
    /**
     * These iterator fields are shared by every caller. getLocationNames resets locationIterator,
     * so an outer location walk loses its place if it calls that method.
     */
    ListIterator<AbstractObject> objectIterator;
    Map<String, Location> mapNameLocation = new HashMap();
    List<Location> listLocations = new LinkedList();
    ListIterator<Location> locationIterator;
    List<Socket> listSockets = new LinkedList();
    ListIterator<Socket> socketIterator;

    public Scene(String definition) {
        XML source = new XML("scripts/scenes/" + definition);

        level = source.get("scene.level", "none");
        // With no level in the definition, the path becomes "levels/none".
        level = "levels/" + level;

        // Sockets
        Iterator<XMLNode> xmlit = source.getAll("scene.sockets.socket").iterator();
        while (xmlit.hasNext()) {
            XMLNode n = xmlit.next();
            // Missing attributes default to the origin and to a width and height of 1. Text that
            // is not a number makes Float.valueOf throw NumberFormatException.
            addSocket(Float.valueOf(n.get("x", "0")), Float.valueOf(n.get("y", "0")), Float.valueOf(n.get("z", "0")),
                    Float.valueOf(n.get("width", "1")), Float.valueOf(n.get("height", "1")), n.get("texture", "brushedMetal.png"));
        }

        // Locations
        xmlit = source.getAll("scene.locations.location").iterator();
        while (xmlit.hasNext()) {
            XMLNode n = xmlit.next();
            // The type must match a constant name exactly, in upper case, or valueOf throws
            // IllegalArgumentException. pickable is true only for "true", ignoring case.
            addLocation(n.get("name", "unknown"), LocationTypes.valueOf(n.get("type", "OTHER")), Boolean.valueOf(n.get("pickable", "false")),
                    Float.valueOf(n.get("x", "0")), Float.valueOf(n.get("y", "0")), Float.valueOf(n.get("z", "0")),
                    Float.valueOf(n.get("radius", "0.5")));
        }
    }

    public String getLevelName() {
        return level;
    }

    public void refreshNumberOfObjects() {
        numberOfObjects = listObjects.size();
    }

    public int getNumberOfObjects() {
        return numberOfObjects;
    }

    public List<Tuple3f> getLocations(String[] names) {
        List<Tuple3f> locs = new LinkedList();
        for (String name : names)
            locs.add(getLocation(name).getValue());
        return locs;
    }

    // Objects
    public void addObject(AbstractObject object) {
        // A repeated name replaces the earlier entry in the map, but both objects remain in the
        // list and in getObjectNames.
        mapNameObject.put(object.getName(), object);
        mapModelObject.put(object.getModelName(), object);
        listObjects.add(object);
    }

    public AbstractObject getObject(String name) {
        return mapNameObject.get(name);
    }

    public void resetObjectIterator() {
        // Must be called before hasNextObject; otherwise objectIterator is null. Adding objects
        // after the reset makes getNextObject throw ConcurrentModificationException.
        objectIterator = listObjects.listIterator();
    }

    public boolean hasNextObject() {
        return objectIterator.hasNext();
    }

    public AbstractObject getNextObject() {
        return objectIterator.next();
    }

    public boolean isObject(String name) {
        return mapNameObject.containsKey(name);
    }

    public String[] getObjectNames() {
        String[] objectNames = new String[listObjects.size()];
        for (int i = 0; i < listObjects.size(); i++)
            objectNames[i] = listObjects.get(i).getName();

        return objectNames;
    }

    // Locations
    public void addLocation(String name, LocationTypes type, boolean pickable, float x, float y, float z, float radius) {
        Location loc = new Location(name, type, pickable, x, y, z, radius);
        mapNameLocation.put(name, loc);
        listLocations.add(loc);
    }

    public Location getLocation(String name) {
        return mapNameLocation.get(name);
    }

    public void resetLocationIterator() {
        locationIterator = listLocations.listIterator();
    }

    public boolean hasNextLocation() {
        return locationIterator.hasNext();
    }

    public Location getNextLocation() {
        return locationIterator.next();
    }

    public boolean isLocation(String name) {
        return mapNameLocation.containsKey(name);
    }

    public boolean isLocationSocket(String name) {
        if (!isLocation(name))
            return false;

        // The isLocation check above makes an unknown name return false instead of throwing on the
        // null lookup.
        return mapNameLocation.get(name).type == LocationTypes.SOCKET;
    }

    public boolean isLocationTable(String name) {
        if (!isLocation(name))
            return false;

        return mapNameLocation.get(name).type == LocationTypes.TABLE;
    }

    public String[] getLocationNames(LocationTypes type) {
        List<String> locations = new LinkedList();
        // Moves the shared locationIterator back to the start and leaves it at the end.
        resetLocationIterator();
        while (hasNextLocation()) {
            Location loc = getNextLocation();

            if (loc.type == type)
                locations.add(loc.getName());
        }

        return locations.toArray(new String[0]);
    }

    public class Location {
        float x, y, z, r;
        String name;
        boolean pickable;
        LocationTypes type;

        Location(String name, LocationTypes type, boolean pickable, float x, float y, float z, float radius) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.r = radius;

            this.name = name;
            this.pickable = pickable;
            this.type = type;
        }

        public Tuple3f getValue() {
            return new Tuple3f(x, y, z);
        }

        public Tuple3f getScaledValue(float scale) {
            // Divides each coordinate by scale. For example, (2, 4, 6) with scale 2 gives (1, 2,
            // 3).
            return new Tuple3f(x / scale, y / scale, z / scale);
        }

        public float getRadius() {
            return r;
        }

        public String getName() {
            return name;
        }

        public Sphere getLocationSphere(boolean debug) {
            Sphere loc = new Sphere(r, 5, 5, Colorf.BLUE);
            // Visibility follows the debug flag only, while pickability comes from the definition.
            // The node carries the location name.
            loc.setVisible(debug);
            loc.setPickable(pickable);
            loc.setName(name);
            StaticTransform.translate(loc, x, y, z);
            return loc;
        }
    }

    // Sockets
    public void addSocket(float x, float y, float z, float width, float height, String texture) {
        // Sockets have no name and are reachable only through the socket iterator.
        listSockets.add(new Socket(x, y, z, width, height, texture));
    }

    public void resetSocketIterator() {
        socketIterator = listSockets.listIterator();
    }

    public boolean hasNextSocket() {
        return socketIterator.hasNext();
    }

    public Cube getNextSocket(boolean shadows) {
        // Builds a new Cube on each call, so walking the sockets twice produces separate nodes.
        return socketIterator.next().getSocket(shadows);
    }

    public class Socket {
        float x, y, z;
        float width, height;
        String texture;

        Socket(float x, float y, float z, float width, float height, String texture) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.width = width;
            this.height = height;
            this.texture = texture;
        }

        public Tuple3f getPosition() {
            return new Tuple3f(x, y, z);
        }

        public Cube getSocket(boolean shadows) {
            Cube socket = new Cube(1.0f, texture);
            // Width scales both x and z and height scales y, so the footprint is always square.
            StaticTransform.scale(socket, width, height, width);
            StaticTransform.translate(socket, x, y, z);
            if (shadows) {
                // With shadows on, a socket both casts and receives shadows. With shadows off,
                // neither flag is set here.
                socket.setIsOccluder(true);
                socket.setIsShadowReceiver(true);
            }
            return socket;
        }
    }
}
