/*
 * Adds no fields or methods, so all behaviour comes from BaseLayer.
 */
package unnamed;

public final class EmptyDelegate extends BaseLayer {
}
