/*
 * Holds the version string in a public static field that is not final.
 */
package garteto.ac;

public class Version {

    public static String version = "0.9.2";
}
