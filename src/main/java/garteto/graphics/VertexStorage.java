/*
 * Three ways to hold vertex data: vertex arrays, buffer objects, or buffer objects updated by
 * sub-data.
 */
package garteto.graphics;

public enum VertexStorage {
	VertexArray,
	VertexBufferObject,
	VertexBufferObjectSubData;	
}
