/*
 * An object that never moves and has at most one location, set after construction. Its location
 * walk gives only the first name: hasNextLocation is always false, and getNextLocationName returns
 * null.
 */
package org.obvozo.core;

import org.openmali.vecmath2.Colorf;

public class MemoryObject extends AbstractObject {
    String location;
    
    public MemoryObject(String name, String model, float scale, float rotX, float rotY, float rotZ, String texture, Colorf color) {
        super(name, model, scale, rotX, rotY, rotZ, texture, color);
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean isMoving() {
        return false;
    }

    public void setLocation(String name) {
        this.location = name;
    }

    @Override
    public String getFirstLocationName() {
        return location;
    }

    @Override
    public boolean hasNextLocation() {
        return false;
    }

    @Override
    public String getNextLocationName() {
        return null;
    }

    @Override
    public String[] getAllLocationNames() {
        // If setLocation was never called, the array holds one null element rather than being
        // empty.
        return new String[] {location};
    }
}
