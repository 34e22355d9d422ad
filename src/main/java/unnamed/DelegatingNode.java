/*
 * A concrete ChainedNode that adds nothing of its own; all of its behavior comes from the
 * superclass built on the given chain.
 */
package unnamed;

public final class DelegatingNode extends ChainedNode {
    public DelegatingNode(NodeChain chain) {
        super(chain);
    }
}
