/*
 * Converts DeeplinkOrderResponse to and from kotlinx.serialization formats as a structure of two
 * required elements: a status string at index 0 and an OrderResponseModel at index 1. The
 * descriptor built in the static block fixes those names and indices. serialize, deserialize and
 * childSerializers must keep that same order.
 */
package unnamed;

import com.solvivo.paymentlinks.models.OrderResponseModel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DeeplinkOrderResponseSerializer implements GeneratedSerializer {
    public static final DeeplinkOrderResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DeeplinkOrderResponseSerializer deeplinkOrderResponseSerializer = new DeeplinkOrderResponseSerializer();
        INSTANCE = deeplinkOrderResponseSerializer;
        // The count of 2 must match the addElement calls below. Passing false marks each element
        // as not optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.solvivo.paymentlinks.plugins.DeeplinkOrderResponse", deeplinkOrderResponseSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("status", false);
        pluginGeneratedSerialDescriptor.addElement("orderResponseModel", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array order follows the element indices: a string serializer for status, then the
        // model's generated serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, OrderResponseModel.$serializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        boolean z = true;
        // Bit 1 is set once status is read and bit 2 once orderResponseModel is read. With both
        // present, i ends as 3, and the constructor receives this mask.
        int i = 0;
        String str = null;
        OrderResponseModel orderResponseModel = null;
        // Elements are taken in whatever order the decoder reports them. The loop ends when
        // decodeElementIndex returns -1.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                i |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0 or 1 goes to ErrorReporter.reportUnknownField, and no
                // object is built.
                ErrorReporter.reportUnknownField(decodeElementIndex);
                return null;
            } else {
                orderResponseModel = (OrderResponseModel) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, OrderResponseModel.$serializer.INSTANCE, orderResponseModel);
                i |= 2;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new DeeplinkOrderResponse(i, str, orderResponseModel);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DeeplinkOrderResponse value = (DeeplinkOrderResponse) obj;
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor2);
        // Both elements are always written, in index order.
        encoder2.encodeStringElement(descriptor2, 0, value.status);
        encoder2.encodeSerializableElement(descriptor2, 1, OrderResponseModel.$serializer.INSTANCE, value.orderResponseModel);
        encoder2.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return SerializerHelper.EMPTY;
    }
}
