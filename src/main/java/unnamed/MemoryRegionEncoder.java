/*
 * Shared encoder that writes a binary image into the given EncoderContext as four named fields,
 * baseAddress, size, name and uuid, in that order.
 */
package unnamed;

import java.io.IOException;

public final class MemoryRegionEncoder implements ValueEncoder {
    public static final MemoryRegionEncoder INSTANCE = new MemoryRegionEncoder();
    public static final FieldKey BASE_ADDRESS_KEY = FieldKey.of("baseAddress");
    public static final FieldKey SIZE_KEY = FieldKey.of("size");
    public static final FieldKey NAME_KEY = FieldKey.of("name");
    public static final FieldKey UUID_KEY = FieldKey.of("uuid");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The image must actually be a BinaryImageValue, since both field reads cast it; any other
        // BinaryImage fails with ClassCastException.
        BinaryImage moduleInfo = (BinaryImage) obj;
        EncoderContext context = (EncoderContext) obj2;
        long baseAddress = ((BinaryImageValue)moduleInfo).baseAddress;
        context.addLong(BASE_ADDRESS_KEY, baseAddress);
        BinaryImageValue codeModule = (BinaryImageValue)moduleInfo;
        long size = codeModule.size;
        context.addLong(SIZE_KEY, size);
        String moduleName = codeModule.name;
        context.add(NAME_KEY, moduleName);
        String uuid = codeModule.uuid;
        // The uuid is sent as bytes in TextCharsets.DEFAULT; a null uuid is passed on as a null
        // byte array.
        byte[] uuidBytes = uuid != null ? uuid.getBytes(TextCharsets.DEFAULT) : null;
        context.add(UUID_KEY, uuidBytes);
    }
}
