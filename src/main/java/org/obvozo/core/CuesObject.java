/*
 * An object that keeps an ordered list of location names, along with a moving flag and a speed.
 * Names are added one by one after construction. The first call to hasNextLocation or
 * getNextLocationName creates the walk iterator, and nothing ever resets it, so each object's
 * names can be walked only once. All locations must therefore be added before the walk starts;
 * otherwise getNextLocationName throws ConcurrentModificationException.
 */
package org.obvozo.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.openmali.vecmath2.Colorf;

public class CuesObject extends AbstractObject {
    List<String> locations;
    /**
     * Stays null until the first walk call. This lets addLocation run freely during construction
     * in ScriptManager.
     */
    Iterator<String> locationIterator;
    boolean moving;
    float speed;

    public CuesObject(String name, boolean moving, float speed, String model, float scale, float rotX, float rotY, float rotZ, String texture, Colorf color) {
        super(name, model, scale, rotX, rotY, rotZ, texture, color);
        this.moving = moving;
        this.speed = speed;
        this.locations = new LinkedList();
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean isMoving() {
        return moving;
    }

    public void addLocation(String name) {
        this.locations.add(name);
    }

    @Override
    public String getFirstLocationName() {
        // Throws IndexOutOfBoundsException when no location has been added.
        return locations.get(0);
    }

    @Override
    public boolean hasNextLocation() {
        if (locationIterator == null)
            locationIterator = locations.listIterator();

        return locationIterator.hasNext();
    }

    @Override
    public String getNextLocationName() {
        if (locationIterator == null)
            locationIterator = locations.listIterator();

        return locationIterator.next();
    }

    @Override
    public String[] getAllLocationNames() {
        // Returns a new array sized to the list, in insertion order. With no locations it returns
        // an empty array.
        return locations.toArray(new String[0]);
    }
    
    public float getSpeed() {
        return speed;
    }
}
