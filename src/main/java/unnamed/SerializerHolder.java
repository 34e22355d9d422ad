/*
 * Returns the shared SessionSerializer instance as the KSerializer for its type.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return SessionSerializer.INSTANCE;
    }
}
