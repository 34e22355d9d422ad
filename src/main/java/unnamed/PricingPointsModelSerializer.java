/*
 * kotlinx.serialization serializer for PricingPointsModel, a structure of three strings:
 * basePriceInUSD, localizedPrice and formattedPrice, at indices 0 to 2 of one shared descriptor.
 * serialize writes all three in index order. deserialize reads elements in whatever order the
 * decoder yields them, records each index it sees in a bitmask, and passes the mask with the
 * values to the model constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PricingPointsModelSerializer implements GeneratedSerializer {

    public static final PricingPointsModelSerializer INSTANCE = new PricingPointsModelSerializer();
    private static final PluginSerialDescriptor descriptor;

    static {
        PluginSerialDescriptor serialDescriptor = new PluginSerialDescriptor("com.solvivo.paymentlinks.network.data.dto.response.PricingPointsModel", INSTANCE, 3);
        // Element indices follow the order of these calls, and both serialize and deserialize
        // depend on that order.
        serialDescriptor.addElement("basePriceInUSD", false);
        serialDescriptor.addElement("localizedPrice", false);
        serialDescriptor.addElement("formattedPrice", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginSerialDescriptor serialDescriptor = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDescriptor);
        String formattedPrice = null;
        boolean reading = true;
        // Bits 0, 1 and 2 record that basePrice, localizedPrice and formattedPrice were read. For
        // example, input holding only the first two fields gives mask 3, and the missing field
        // stays null.
        int seenMask = 0;
        String basePrice = null;
        String localizedPrice = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                basePrice = composite.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                localizedPrice = composite.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else {
                // Any index above 2 is reported as an unknown field. The return runs only if that
                // report does not throw.
                if (index != 2) {
                    ErrorReporter.throwUnknownField(index);
                    return null;
                }
                formattedPrice = composite.decodeStringElement(serialDescriptor, 2);
                seenMask |= 4;
            }
        }
        composite.endStructure(serialDescriptor);
        return new PricingPointsModel(seenMask, basePrice, localizedPrice, formattedPrice);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PricingPointsModel model = (PricingPointsModel) value;
        PluginSerialDescriptor serialDescriptor = descriptor;
        StructureEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, model.basePriceInUSD);
        composite.encodeStringElement(serialDescriptor, 1, model.localizedPrice);
        composite.encodeStringElement(serialDescriptor, 2, model.formattedPrice);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so this returns the shared empty array.
        return SerializerDefaults.EMPTY_ARRAY;
    }
}
