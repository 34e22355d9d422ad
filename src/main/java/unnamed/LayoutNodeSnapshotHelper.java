/*
 * Resets a node's properties: enabled goes back to true and all eight neighbour references to
 * NodeRef.DEFAULT, then a refresh is observed through the owner view's snapshot observer, and the
 * final enabled flag decides activation.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class LayoutNodeSnapshotHelper {
    public static final ReleaseCallback snapshotObserver = new ReleaseCallback(ReleaseAction.INSTANCE);

    public static final void resetNodeState(TargetNode node) {
        node.getClass();
        NodeProperties properties = node.properties;
        NodeLayer layer = node.layer;
        // A node without a layer is left untouched, properties included.
        if (layer == null) {
            return;
        }
        properties.getClass();
        properties.enabled = true;
        NodeRef defaultRef = NodeRef.DEFAULT;
        defaultRef.getClass();
        properties.next = defaultRef;
        properties.previous = defaultRef;
        properties.up = defaultRef;
        properties.down = defaultRef;
        properties.left = defaultRef;
        properties.right = defaultRef;
        properties.start = defaultRef;
        properties.end = defaultRef;
        AndroidComposeView androidComposeView = layer.layoutNode.ownerView;
        if (androidComposeView != null) {
            ReadObserver observer = androidComposeView.getSnapshotObserver();
            if (observer != null) {
                observer.observeReads(node, NodeCallbacks.ON_COMMIT, new PropertiesRefresh(node, 1));
            }
        }
        // Enabled was just set true, so it is false here only if the observed refresh changed it;
        // with no owner view or observer the node is always activated.
        if (!properties.enabled) {
            NodeActivation.deactivate(node);
        } else {
            NodeActivation.activate(node);
        }
    }
}
