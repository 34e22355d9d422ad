/*
 * Java side of the native Spine runtime: each skeleton instance is an id, and its calls are
 * forwarded to native methods on one shared instance. The same id keys a frame list in frameMap.
 * Native code fills that list through NativeSpineFrame.CreateSpineFrame, and the game drains it
 * with GetFrames, which keeps the newest frame.
 */
package com.solvelix.wordcross;

import java.util.ArrayList;

class NativeSpineManager {
	static NativeSpineManager instance;
	private native void create(int id, String path, String atlas);
	private native void setAnimation(int id, String animation, int track, float mix, boolean loop);
	private native void addAnimation(int id, String animation, int track, float delay, boolean loop);
	private native void clearAnimations(int id);
	private native void update(int id, float delta);
	private native void setBonePos(int id, String name, float xPos, float yPos);
	private native void remove(int index);
	private native void requestBones(int id, String[] names);
	private native void setSkin(int id, String name);
	private native void setDefualtTransitionTime(int id, float transitionTime);
	private native void loadSpine(String imagePath, String skeletonFile, String animationFile, String texturePath);

	static {
		// The library loads before the empty frame, bone and drawable are built, because building
		// them runs those classes' static nativeInit calls.
		System.loadLibrary("spine-cpp-4.0");

		instance = new NativeSpineManager();
		frameMap = new IdArray<ArrayList<NativeSpineFrame>>();
		emptyFrame = new NativeSpineFrame();
		emptyBone = new NativeSpineBone();
		emptyDrawable = new NativeSpineDrawable();
	}

	static void Init() { }
	/**
	 * Always true, because the library loads when the class initializes. Load does nothing;
	 * LoadFiles is the method that reads the files.
	 */
	public static boolean IsInitialized() { return true; }
	public static void Load(String basePath, String atlas, String skeleton, String texturePath) { }
	public static void PostUpdate() { }

	/**
	 * Loads the files, then takes a fresh frame-list id, and only then creates the native instance
	 * with it. This way, frames reported for that id find a list waiting.
	 */
	public static int Create(String basePath, String atlas, String skeleton, String texturePath) {
		instance.loadSpine(basePath, atlas, skeleton, texturePath);
		int result = frameMap.add(new ArrayList<NativeSpineFrame>());
		instance.create(result, basePath, skeleton);
		return result;
	}
	public static void AddAnimation(int id, String animation, int track, float delay, boolean loop) {
		instance.addAnimation(id, animation, track, delay, loop);
	}

	public static void AddFrame(int id, NativeSpineFrame frame) {
		ArrayList<NativeSpineFrame> frames = frameMap.get(id);
		if (frames != null)
			frames.add(frame);
	}

	public static void ClearAnimations(int id) {
		instance.clearAnimations(id);
	}
	/**
	 * Removes the native instance and then its frame list, so later AddFrame calls for this id are
	 * dropped.
	 */
	public static void Destroy(int id) {
		instance.remove(id);
		frameMap.remove(id);
	}
	/**
	 * Returns null for an unknown id and an empty array for an empty list. Otherwise it returns
	 * every frame in order, disposes all but the newest and leaves only the newest in the list.
	 * Frames [a,b,c] come back as [a,b,c] with a and b already disposed, and the list becomes [c].
	 * A call with no new frames then returns [c] again without disposing it.
	 */
	public static NativeSpineFrame[] GetFrames(int id) {
		ArrayList<NativeSpineFrame> frames = frameMap.get(id);

		if (frames != null) {
			if (frames.isEmpty())
				return new NativeSpineFrame[0];
			NativeSpineFrame lastFrame = GetLastRenderFrame(id);

			NativeSpineFrame[] returnArray = frames.toArray(new NativeSpineFrame[frames.size()]);
			for (int i = 0; i < frames.size() - 1; i++) {
				frames.get(i).dispose();
			}
			frames.clear();
			frames.add(lastFrame);

			return returnArray;
		}
		return null;
	}

	/**
	 * Returns the newest frame, or null for an unknown id.
	 */
	public static NativeSpineFrame GetLastRenderFrame(int id) {
		ArrayList<NativeSpineFrame> frames = frameMap.get(id);
		if (frames != null) {
			return frames.get(frames.size() - 1);
		}
		return null;
	}
	public static void LoadFiles(String basePath, String atlas, String skeleton, String texturePath) {
		instance.loadSpine(basePath, atlas, skeleton, texturePath);
	}
	public static void RequestBones(int id, String[] names) {
		instance.requestBones(id, names);
	}
	public static void SetAnimation(int id, String animation, int track, float delay, boolean loop) {
		instance.setAnimation(id, animation, track, delay, loop);
	}
	public static void SetBonePos(int id, String name, float xpos, float ypos) {
		instance.setBonePos(id, name, xpos, ypos);
	}
	public static void SetDefualtTransitionTime(int id, float time) {
		instance.setDefualtTransitionTime(id, time);
	}
	public static void SetSkin(int id, String skin) {
		instance.setSkin(id, skin);
	}
	public static void Update(int id, float delta){ 
		instance.update(id, delta);
	}

	static IdArray<ArrayList<NativeSpineFrame>> frameMap;
	static NativeSpineFrame emptyFrame;
	static NativeSpineBone emptyBone;
	static NativeSpineDrawable emptyDrawable;
}
