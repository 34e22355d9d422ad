/*
 * Holds one Spine drawable's texture path, vertex data, draw order, blend value and name. Each
 * drawable sits in a static IdArray and is known by the integer id CreateSpineDrawable returns.
 * NativeSpineFrame turns those ids into objects and removes them again in dispose.
 */
package com.solvelix.wordcross;

class NativeSpineDrawable{

	String texturePath;
	float vertices[];
	int blend = 0;
	int vertexDrawOrder[];
	int vertSize;
	String name;

	private static IdArray<NativeSpineDrawable> drawables;
	private static native void nativeInit();

	static {
		nativeInit();
		drawables = new IdArray<NativeSpineDrawable>();
	}

	public static int CreateSpineDrawable(String texturePath, float vertices[], int vertexDrawOrder[], int blend, int vertSize, String name) {
		NativeSpineDrawable drawable = new NativeSpineDrawable(texturePath, vertices, vertexDrawOrder, blend, vertSize, name);
		return drawables.add(drawable);
	}

	public static NativeSpineDrawable get(int id) {
		return drawables.get(id);
	}
	public static void remove(int id) {
		drawables.remove(id);
	}

	public int GetBlend() {
		return blend;
	}
	public String GetName() {
		return name;
	}
	public String GetTexture() {
		return texturePath;
	}
	public int[] GetVertexDrawOrder() {
		return vertexDrawOrder;
	}
	public int GetVertexSize() {
		return vertSize;
	}
	public float[] GetVertices() {
		return vertices;
	}

	public NativeSpineDrawable() {

	}

	public NativeSpineDrawable(String texturePath, float vertices[], int vertexDrawOrder[], int blend, int vertSize, String name) {
		this.texturePath = texturePath;
		// The arrays are kept by reference, not copied. Later changes by the caller show through
		// GetVertices and GetVertexDrawOrder.
		this.vertices = vertices;
		this.vertexDrawOrder = vertexDrawOrder;
		this.blend = blend;
		this.vertSize = vertSize;
		this.name = name;
	}

}
