/*
 * Adapts pointer-input events to a MotionEvent-based filter and tracks a small state machine
 * across a gesture. onPointerEvent decides on which pass each event reaches the filter.
 * dispatchToFilter converts and sends the event, or stops dispatch once another handler has
 * consumed a change. onCancel sends a synthetic cancel. state and filter.disallowIntercept are
 * shared by these paths, and both reset to their defaults whenever every change is up on the Final
 * pass or a cancel arrives in state 2.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.List;

public final class PointerEventHandler extends PointerInputHandler {
    /**
     * Three-valued mode. 1 is the reset value. 2 enables cancel delivery and consuming changes
     * after dispatch. 3 blocks further dispatch until every change is up.
     */
    public int state;
    public final MotionEventFilter filter;

    public PointerEventHandler(MotionEventFilter filter) {
        this.filter = filter;
        this.state = 1;
    }

    @Override
    public final void onPointerEvent(PointerEventData event, PointerPass pass, long bounds) {
        boolean intercepting;
        List<PointerChange> list = event.changes;
        boolean allUp = false;
        MotionEventFilter filter = this.filter;
        // A filter that already disallows intercepting makes every event count as intercepting.
        // Otherwise only events that contain a down or up change count.
        if (filter.disallowIntercept) {
            intercepting = true;
        } else {
            int size = list.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    intercepting = false;
                    break;
                }
                PointerChange change = list.get(i);
                if (CoroutineScopes.isDownChange(change) || CoroutineScopes.isUpChange(change)) {
                    intercepting = true;
                    break;
                }
                i++;
            }
        }
        int state = this.state;
        PointerPass finalPass = PointerPass.Final;
        // Intercepting events reach the filter on the Initial pass and all other events on the
        // Final pass, so one event is dispatched at most once across the two. State 3 blocks both.
        if (state != 3) {
            if (pass == PointerPass.Initial && intercepting) {
                dispatchToFilter(event);
            }
            if (pass == finalPass && !intercepting) {
                dispatchToFilter(event);
            }
        }
        if (pass == finalPass) {
            int size2 = list.size();
            int i3 = 0;
            while (true) {
                // An empty change list also counts as all up, so it resets the state too.
                if (i3 >= size2) {
                    allUp = true;
                    break;
                } else if (!CoroutineScopes.isUpChange(list.get(i3))) {
                    break;
                } else {
                    i3++;
                }
            }
            if (allUp) {
                // Resetting here lets the next gesture start fresh, even after state 3 had blocked
                // dispatch.
                this.state = 1;
                filter.disallowIntercept = false;
            }
        }
    }

    @Override
    public final void onCancel() {
        // Only state 2 needs a synthetic cancel; in states 1 and 3 a cancel changes nothing.
        if (this.state == 2) {
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEventFilter filter = this.filter;
            MotionEventCallback callback = new MotionEventCallback(filter, 1);
            // action 3 is ACTION_CANCEL
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
            cancelEvent.setSource(0);
            callback.invoke(cancelEvent);
            // The event is recycled as soon as the callback returns, so the callback must not keep
            // a reference to it.
            cancelEvent.recycle();
            this.state = 1;
            filter.disallowIntercept = false;
        }
    }

    /**
     * First scans for a change that is already consumed; finding one ends dispatch for the
     * gesture. Only when none is consumed is the event converted and sent through a MultiCallback.
     * Both paths need layoutCoordinates, and both pass the offset toRootOffset gives for
     * Offsets.DEFAULT.
     */
    public final void dispatchToFilter(PointerEventData event) {
        List<PointerChange> list = event.changes;
        int size = list.size();
        int i = 0;
        while (true) {
            MotionEventFilter filter = this.filter;
            if (i >= size) {
                if (this.layoutCoordinates != null) {
                    Patterns.dispatchAsMotionEvent(event, ((PositionedNode) this.layoutCoordinates).toRootOffset(Offsets.DEFAULT), new MultiCallback(18, this, filter), false);
                    // state is read after the dispatch call, so a change the callback makes
                    // applies to this same event. In state 2, every change is consumed.
                    if (this.state == 2) {
                        int size2 = list.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            list.get(i3).consume();
                        }
                        InternalPointerState internalState = event.internalState;
                        if (internalState != null) {
                            // suppressConsumption is true unless the filter disallows intercept.
                            // It is left untouched when internalState is null.
                            internalState.suppressConsumption = !filter.disallowIntercept;
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Without layoutCoordinates, throwIllegalState is called; the return after it only
                // matters if that call returns.
                DispatchAdapter.throwIllegalState("layoutCoordinates not set");
                return;
            }
            // A change consumed elsewhere stops dispatch. In state 2 the filter still gets the
            // event, with the last argument true. Then state 3 blocks further dispatch until every
            // change is up.
            if (list.get(i).isConsumed()) {
                if (this.state == 2) {
                    if (this.layoutCoordinates == null) {
                        DispatchAdapter.throwIllegalState("layoutCoordinates not set");
                        return;
                    }
                    Patterns.dispatchAsMotionEvent(event, ((PositionedNode) this.layoutCoordinates).toRootOffset(Offsets.DEFAULT), new MotionEventCallback(filter, 0), true);
                }
                this.state = 3;
                return;
            }
            i++;
        }
    }
}
