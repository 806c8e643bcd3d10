/*
 * Lists eight compass points and center; copyValues gives callers their own changeable array.
 */
package app.ui;

public enum Direction {
	NORTH, SOUTH, WEST, EAST, CENTER, NORTHWEST, SOUTHWEST, NORTHEAST, SOUTHEAST;

	public static final Direction[] copyValues() {
		return values().clone(); 
	}
	
}
