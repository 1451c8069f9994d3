/*
 * Holds the display properties shared by every scene object: name, model path, scale, rotation,
 * texture and colour. It also declares the location queries that each subclass answers from its
 * own storage. Callers read locations with getFirstLocationName, or walk them with hasNextLocation
 * and getNextLocationName, or take them all at once with getAllLocationNames.
 */
package org.obvozo.core;

import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Tuple3f;

public abstract class AbstractObject {
    String name, modelName;
    float scale;
    Tuple3f rotation;
    String texture;
    Colorf color;

    public AbstractObject(String name, String model, float scale, float rotX, float rotY, float rotZ, String texture, Colorf color) {
        this.name = name;
        this.modelName = model;
        this.scale = scale;
        // The three angles are packed into one tuple. ScriptManager passes them already converted
        // from degrees to radians.
        this.rotation = new Tuple3f(rotX, rotY, rotZ);
        this.texture = texture;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public String getModelName() {
        return modelName;
    }

    public float getScale() {
        return scale;
    }

    public Tuple3f getRotation() {
        return rotation;
    }

    public String getTexture() {
        return texture;
    }
    
    public Colorf getColor() {
        return color;
    }

    public abstract boolean isPickable();

    public abstract boolean isMoving();

    /**
     * The next three methods form one walk over the object's locations. Each subclass decides
     * whether that walk can repeat or hold more than one name.
     */
    public abstract String getFirstLocationName();

    public abstract boolean hasNextLocation();

    public abstract String getNextLocationName();

    public abstract String[] getAllLocationNames();
}
