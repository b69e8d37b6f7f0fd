/*
 * The kinds of location a file path can be resolved against.
 */
package garteto.ac;

public enum FileType {
	Classpath, Internal, External, Absolute
}
