/*
 * Holds one Spine bone's position, shear and scale for Java callers. Each bone sits in a static
 * IdArray and is known by the integer id CreateSpineBone returns; NativeSpineFrame resolves those
 * ids into bones.
 */
package com.solvelix.wordcross;

class NativeSpineBone {
	float x = 0;
	float y = 0;
	float rotationX = 0;
	float rotationY = 0;
	float scaleX = 0;
	float scaleY = 0;
	String name;

	private static IdArray<NativeSpineBone> bones;
	private static native void nativeInit();

	static {
		nativeInit();

		bones = new IdArray<NativeSpineBone>();
	}

	public static int CreateSpineBone(String name, float x, float y, float shearX, float shearY, float scaleX, float scaleY) {
		NativeSpineBone bone = new NativeSpineBone(name, x, y, shearX, shearY, scaleX, scaleY);
		return bones.add(bone);
	}
	public static NativeSpineBone get(int id) {
		return bones.get(id);
	}
	public static void remove(int id) {
		bones.remove(id);
	}

	public String GetName() {
		return name;
	}
	public float GetRotationX() {
		return rotationX;
	}
	public float GetRotationY() {
		return rotationY;
	}
	public float GetScaleX() {
		return scaleX;
	}
	public float GetScaleY() {
		return scaleY;
	}
	public float GetX() {
		return x;
	}
	public float GetY() {
		return y;
	}

	public NativeSpineBone() {

	}

	public NativeSpineBone(String name, float x, float y, float shearX, float shearY, float scaleX, float scaleY) {
		this.name = name;
		this.x = x;
		// y is stored negated, so an input y of 10 reads back from GetY as -10.
		this.y = -y;
		// The shear values go into the rotation fields, so GetRotationX and GetRotationY return
		// shearX and shearY.
		this.rotationX = shearX;
		this.rotationY = shearY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
