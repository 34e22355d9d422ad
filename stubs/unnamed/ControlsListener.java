// Stands in for a Moloco lambda (R8-merged): an ad control's action.
package unnamed;

public interface ControlsListener {
}
