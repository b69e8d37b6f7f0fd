/*
 * The two screen orientations, landscape and portrait, as plain enum constants.
 */
package garteto.ac;

public enum Orientation {
	Landscape, Portrait
}
