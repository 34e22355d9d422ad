/*
 * Focus-target node for a compose hierarchy. It provides itself to descendants under
 * FocusLocals.KEY and keeps a children vector of nested targets. When the provided locals change,
 * it relinks itself to the parent target and to the focus event and listener groups found among
 * its ancestors. Coordinates arrive through attachCoordinates and locals through updateLocals;
 * both paths reset the node's snapshot-derived state, and an update requested before coordinates
 * exist is held in pendingInvalidate.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class FocusTargetHolder extends NodeBase implements LocalProvider, LocalConsumer, ValidityOwner, PlacementAware {
    public final FocusSettings focusProperties;
    /**
     * Nested targets that resolved this node as their parent; they add and remove themselves in
     * updateLocals.
     */
    public final NodeVector children;
    public final NodeVector focusPropertiesList;
    public FocusStateKind focusState;
    public FocusTargetHolder parent;
    /**
     * Set elsewhere when an update must wait for coordinates; attachCoordinates clears it and
     * issues the update once.
     */
    public boolean pendingInvalidate;
    public FocusTargetHolder focusedChild;
    public FocusEventGroup focusEvent;
    public FocusListenerGroup focusListener;
    public FocusOrderer focusOrder;
    public FocusPropertyProvider providedFocusProperties;
    public FocusSnapshot snapshotState;
    public NodeCoordinates layoutNode;

    public FocusTargetHolder() {
        super(NodeConstants.focusTargetInfo);
        // Both vectors start with room for 16 entries and a size of 0.
        FocusTargetHolder[] elements = new FocusTargetHolder[16];
        NodeVector elementsList = new NodeVector();
        elementsList.content = elements;
        elementsList.size = 0;
        this.children = elementsList;
        this.focusState = FocusStateKind.Inactive;
        FocusSettings focusProperties = new FocusSettings();
        focusProperties.enabled = true;
        // Every direction starts on the same DEFAULT request target, and focus starts enabled.
        FocusRequestTarget valueHolder = FocusRequestTarget.DEFAULT;
        focusProperties.next = valueHolder;
        focusProperties.previous = valueHolder;
        focusProperties.up = valueHolder;
        focusProperties.down = valueHolder;
        focusProperties.left = valueHolder;
        focusProperties.right = valueHolder;
        focusProperties.start = valueHolder;
        focusProperties.end = valueHolder;
        this.focusProperties = focusProperties;
        FocusPropertyProvider[] elements2 = new FocusPropertyProvider[16];
        NodeVector focusPropertiesList = new NodeVector();
        focusPropertiesList.content = elements2;
        focusPropertiesList.size = 0;
        this.focusPropertiesList = focusPropertiesList;
    }

    @Override
    public final void attachCoordinates(NodeCoordinates nodeCoordinator) {
        boolean wasNull = this.layoutNode == null;
        this.layoutNode = nodeCoordinator;
        // State is reset only on the first attach, when no coordinates were held before.
        if (wasNull) {
            LayoutNodeSnapshotHelper.resetNodeState(this);
        }
        if (this.pendingInvalidate) {
            this.pendingInvalidate = false;
            NodeUpdates.requestUpdate(this);
        }
    }

    @Override
    public final ReleaseCallback getKey() {
        return FocusLocals.KEY;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final boolean isValid() {
        // A target counts as valid only while some ancestor provides a parent target.
        return parent != null;
    }

    // Moves this node between the parent, focus event and focus listener groups provided by its ancestors.
    @Override
    public final void updateLocals(ResultMapper scope) {
        FocusTargetHolder newParent = (FocusTargetHolder) scope.map(FocusLocals.KEY);
        if (!ObjectUtil.areEqual(newParent, this.parent)) {
            // Losing the parent while the focus state's ordinal is 0 or 2 clears focus through the
            // owner view's focus manager. Each link in that chain is null-checked, so a missing
            // link skips the clear.
            if (newParent == null) {
                int ordinal = this.focusState.ordinal();
                if (ordinal == 0 || ordinal == 2) {
                    NodeCoordinates layoutNode = this.layoutNode;
                    if (layoutNode != null) {
                        ViewHost viewConfig = layoutNode.host;
                        if (viewConfig != null) {
                            AndroidComposeView view = viewConfig.ownerView;
                            if (view != null) {
                                FocusController manager = view.getFocusManager();
                                if (manager != null) {
                                    ((TransportContextBuilder) manager).clearFocus(true);
                                }
                            }
                        }
                    }
                }
            }
            // Leaving the old parent's children before joining the new one keeps this node in at
            // most one children vector.
            FocusTargetHolder father = this.parent;
            if (father != null) {
                NodeVector provider = father.children;
                if (provider != null) {
                    provider.remove(this);
                }
            }
            if (newParent != null) {
                NodeVector provider = newParent.children;
                if (provider != null) {
                    provider.add(this);
                }
            }
        }
        // Assigned even when unchanged, which has no effect.
        this.parent = newParent;
        FocusEventGroup newFocusEventNode = (FocusEventGroup) scope.map(FocusEventLocals.KEY);
        // The same swap is applied to the focus event group: leave the old one, join the new one,
        // and only if it changed.
        if (!ObjectUtil.areEqual(newFocusEventNode, this.focusEvent)) {
            FocusEventGroup focusEventNode = this.focusEvent;
            if (focusEventNode != null) {
                focusEventNode.removeTarget(this);
            }
            if (newFocusEventNode != null) {
                newFocusEventNode.addTarget(this);
            }
        }
        this.focusEvent = newFocusEventNode;
        FocusListenerGroup listener = (FocusListenerGroup) scope.map(FocusListenerLocals.KEY);
        if (!ObjectUtil.areEqual(listener, this.focusListener)) {
            FocusListenerGroup focusListener = this.focusListener;
            if (focusListener != null) {
                focusListener.removeTarget(this);
            }
            if (listener != null) {
                listener.addTarget(this);
            }
        }
        this.focusListener = listener;
        // The focus order is replaced on every update with no registration step.
        this.focusOrder = (FocusOrderer) scope.map(FocusOrderLocals.KEY);
        // Provided properties and the snapshot observer are read only when nothing is provided
        // under UnsupportedLocals.KEY. Otherwise ErrorReporter.fail() runs and those fields keep
        // their previous values.
        if (scope.map(UnsupportedLocals.KEY) == null) {
            this.providedFocusProperties = (FocusPropertyProvider) scope.map(PropertyLocals.KEY);
            this.snapshotState = (FocusSnapshot) scope.map(LayoutNodeSnapshotHelper.snapshotObserver);
            LayoutNodeSnapshotHelper.resetNodeState(this);
            return;
        }
        ErrorReporter.fail();
    }
}
