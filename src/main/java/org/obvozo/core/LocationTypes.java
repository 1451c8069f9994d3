/*
 * The kinds a scene location can have. Scene filters and tests locations by these values and uses
 * OTHER when a definition names no type.
 */
package org.obvozo.core;

public enum LocationTypes {
    OTHER, SOCKET, TABLE, WAYPOINT
}
