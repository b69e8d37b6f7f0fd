package com.badlogic.gdx.math;

/**
 * Replacement for libGDX's Frustum (short name b). garteto.graphics.Camera only creates one.
 */
public class b {
}
