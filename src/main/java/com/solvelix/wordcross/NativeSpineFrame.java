/*
 * Captures one rendered Spine frame: the drawables and bones it uses, looked up from their id
 * registries when the frame is built, plus the callback strings. CreateSpineFrame appends each
 * frame to the list NativeSpineManager keeps for managerId. The manager later calls dispose to
 * free the frame's registry entries.
 */
package com.solvelix.wordcross;

class NativeSpineFrame {
	NativeSpineDrawable drawables[];
	NativeSpineBone bones[];

	int drawableIds[];
	int boneIds[];

	String onEvent[];
	String onStart;
	String onInterrupt;
	String onEnd;
	String onDispose;
	String onLoopComplete;

	/**
	 * AddFrame keeps the frame only when managerId has a frame list.
	 */
	public static void CreateSpineFrame(int managerId, int drawablesId[], int boneIds[], String onEventShort, String onEventLong, String onStart, String onInterrupt, String onEnd, String onDispose, String onLoopComplete) {
		NativeSpineFrame frame = new NativeSpineFrame(drawablesId, boneIds, onEventShort, onEventLong, onStart, onInterrupt, onEnd, onDispose, onLoopComplete);
		NativeSpineManager.AddFrame(managerId, frame);
	}

	public NativeSpineBone[] GetBones() {
		return bones;
	}
	public NativeSpineDrawable[] GetDrawables() {
		return drawables;
	}
	public String OnDispose() {
		return onDispose;
	}
	public String OnEnd() {
		return onEnd;
	}
	public String[] OnEvent() {
		return onEvent;
	}
	public String OnInterrupt() {
		return onInterrupt;
	}
	public String OnLoopComplete() {
		return onLoopComplete;
	}
	public String OnStart() {
		return onStart;
	}

	private static native void nativeInit();

	static {
		nativeInit();
	}

	/**
	 * After dispose, GetDrawables and GetBones return null and the frame's ids are removed from
	 * both registries.
	 */
	public void dispose() {
		drawables = null;
		for (int i = 0; i < drawableIds.length; i++) {
			NativeSpineDrawable.remove(drawableIds[i]);
		}
		bones = null;
		for (int i = 0; i < boneIds.length; i++) {
			NativeSpineBone.remove(boneIds[i]);
		}
	}

	public NativeSpineFrame() {

	}

	public NativeSpineFrame(int[] drawableIds, int[] boneIds, String onEventShort, String onEventLong, String onStart, String onInterrupt, String onEnd, String onDispose, String onLoopComplete) {
		this.drawableIds = drawableIds;
		// Ids are looked up only here, so every drawable and bone must already be registered when
		// the frame is created.
		drawables = new NativeSpineDrawable[drawableIds.length];
		for (int i = 0; i < drawableIds.length; i++) {
			drawables[i] = NativeSpineDrawable.get(drawableIds[i]);
		}
		this.boneIds = boneIds;
		bones = new NativeSpineBone[boneIds.length];
		for (int i = 0; i < boneIds.length; i++) {
			bones[i] = NativeSpineBone.get(boneIds[i]);
		}
		// Index 0 holds the short event callback and index 1 the long one.
		onEvent = new String[] { onEventShort, onEventLong };
		this.onStart = onStart;
		this.onInterrupt = onInterrupt;
		this.onEnd = onEnd;
		this.onDispose = onDispose;
		this.onLoopComplete = onLoopComplete;
	}
}
