/*
 * Makes the list stored at a message field offset mutable in place before it is modified.
 */
package unnamed;

public final class ProtobufLists {
    public static ProtobufList ensureMutableList(long fieldOffset, Object message) {
        ProtobufList listP = (ProtobufList) UnsafeAccess.memory.getObject(fieldOffset, message);
        // An immutable list is swapped for a mutable copy and written back to the field. The
        // copy's capacity is 10 when the list is empty, otherwise double the size (size 4 gives
        // 8).
        if (!((ProtobufListBase) listP).isMutable) {
            int size = listP.size();
            listP = ((GrowableProtobufList) listP).mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(fieldOffset, message, listP);
        }
        return listP;
    }
}
