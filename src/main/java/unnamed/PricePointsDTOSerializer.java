/*
 * Converts PricePointsDTO to and from kotlinx.serialization formats as a structure of two required
 * elements: a pricingPoints list at index 0 and a PricePointsDataModel at index 1. The list's
 * serializer comes from the shared PricePointsDTO.childSerializers array, so encoding, decoding
 * and childSerializers all use one definition. Decoding collects whichever elements arrive plus a
 * bitmask of those seen, and passes both to the PricePointsDTO constructor.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PricePointsDTOSerializer implements GeneratedSerializer {
    public static final PricePointsDTOSerializer INSTANCE;
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PricePointsDTOSerializer pricePointsDTOSerializer = new PricePointsDTOSerializer();
        INSTANCE = pricePointsDTOSerializer;
        // The element count of 2 must match the addElement calls below. Passing false marks each
        // element as not optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.solvivo.paymentlinks.network.data.dto.response.PricePointsDTO", pricePointsDTOSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("pricingPoints", false);
        pluginGeneratedSerialDescriptor.addElement("pricingPointData", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array order follows the element indices. Index 0 reuses the list serializer stored in
        // PricePointsDTO.
        return new KSerializer[]{PricePointsDTO.childSerializers[0], PricePointsDataModelSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        KSerializer[] childSerializers = PricePointsDTO.childSerializers;
        boolean z = true;
        // Bit 1 is set once pricingPoints is read and bit 2 once pricingPointData is read. For
        // example, only the list present gives 1, and both present give 3.
        int i = 0;
        List list = null;
        PricePointsDataModel pricePointsDataModel = null;
        // The loop stops when decodeElementIndex returns -1. Elements may arrive in either order.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The list decoded so far is passed as the previous value in case index 0 appears
                // again.
                list = (List) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 0, childSerializers[0], list);
                i |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0 or 1 goes to ErrorReporter.reportUnknownField, and no
                // object is built.
                ErrorReporter.reportUnknownField(decodeElementIndex);
                return null;
            } else {
                pricePointsDataModel = (PricePointsDataModel) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, PricePointsDataModelSerializer.INSTANCE, pricePointsDataModel);
                i |= 2;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new PricePointsDTO(i, list, pricePointsDataModel);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PricePointsDTO pricePointsDTO = (PricePointsDTO) obj;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Both elements are always written, in index order, with the same serializers used for
        // decoding.
        beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 0, PricePointsDTO.childSerializers[0], pricePointsDTO.pricingPoints);
        beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, PricePointsDataModelSerializer.INSTANCE, pricePointsDTO.pricingPointData);
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerHelper.EMPTY;
    }
}
