/*
 * Abstract list base that marks subclasses as supporting fast indexed access.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class RandomAccessList extends AbstractList implements RandomAccess {
}
