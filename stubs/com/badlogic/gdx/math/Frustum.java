package com.badlogic.gdx.math;

/**
 * Replacement for libGDX's Frustum. garteto.graphics.Camera only creates one.
 */
public class Frustum {
}
