/*
 * Converts PricePointsDataModel to and from kotlinx.serialization encoders using a fixed
 * seven-element layout: four currency-formatting strings, symbolPosition, a Boolean spacing flag
 * and an Integer multiplier, every one nullable. The descriptor, childSerializers, deserialize and
 * serialize all rely on the same index for each element. Reordering or inserting a field therefore
 * means changing all four together. Decoding records which indices were seen in a bitmask and
 * passes it to the model's constructor; encoding hands every field to the encoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PricePointsDataModelSerializer implements GeneratedSerializer {
    /**
     * Built once in the static block and shared by every call as the schema of element names and
     * indices.
     */
    private static final PluginGeneratedSerialDescriptor descriptor;
    /**
     * Declared before the static block, so it already exists when the block passes it to the
     * descriptor. Moving the block above this line would pass null instead.
     */
    public static final PricePointsDataModelSerializer instance = new PricePointsDataModelSerializer();

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.solvivo.paymentlinks.network.data.dto.response.PricePointsDataModel", instance, 7);
        // The false argument marks each element as not optional, so every name is a required
        // element even though its value may be null.
        pluginGeneratedSerialDescriptor.addElement("currencyCode", false);
        pluginGeneratedSerialDescriptor.addElement("currencySymbol", false);
        pluginGeneratedSerialDescriptor.addElement("fractionalSeparator", false);
        pluginGeneratedSerialDescriptor.addElement("milSeparator", false);
        pluginGeneratedSerialDescriptor.addElement("symbolPosition", false);
        pluginGeneratedSerialDescriptor.addElement("spacing", false);
        pluginGeneratedSerialDescriptor.addElement("multiplier", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indices: five nullable strings, then a nullable
        // Boolean, then a nullable Int.
        return new KSerializer[]{BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(BooleanSerializer.INSTANCE), BuiltinSerializers.nullable(IntSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.b(pluginGeneratedSerialDescriptor);
        Boolean bool = null;
        int i = 1;
        int i2 = 0;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        Integer num2 = null;
        // Loops until decodeElementIndex returns -1. Elements may arrive in any order, and each
        // known index is decoded with its own serializer.
        while (i != 0) {
            int i3 = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
            switch (i3) {
                case -1:
                    i = 0;
                    continue;
                case 0:
                    // The current value is passed as the previous value, and bit 1 << index is set
                    // in the mask. For example, input holding only currencyCode and multiplier
                    // leaves the mask at 1 | 64 = 65 and the other five fields null.
                    str2 = (String) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, StringSerializer.INSTANCE, str2);
                    i2 |= 1;
                    continue;
                case 1:
                    str3 = (String) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, str3);
                    i2 |= 2;
                    continue;
                case 2:
                    str4 = (String) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, str4);
                    i2 |= 4;
                    continue;
                case 3:
                    str5 = (String) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, str5);
                    i2 |= 8;
                    continue;
                case 4:
                    str6 = (String) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, str6);
                    i2 |= 16;
                    continue;
                case 5:
                    bool = (Boolean) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, BooleanSerializer.INSTANCE, bool);
                    i2 |= 32;
                    continue;
                case 6:
                    num2 = (Integer) compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, IntSerializer.INSTANCE, num2);
                    i2 |= 64;
                    continue;
                default:
                    // An index outside 0..6 goes to throwUnknownField; the null return is reached
                    // only if that call returns.
                    SerializationErrors.throwUnknownField(i3);
                    return null;
            }
        }
        compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
        // The mask tells the constructor which of the seven fields were present in the input.
        return new PricePointsDataModel(i2, str2, str3, str4, str5, str6, bool, num2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PricePointsDataModel pricePointsDataModel = (PricePointsDataModel) obj;
        // A null model fails with NullPointerException before anything is written.
        pricePointsDataModel.getClass();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.b(pluginGeneratedSerialDescriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Each field is passed to the encoder in index order, null values included.
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 0, stringSerializer, pricePointsDataModel.currencyCode);
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, stringSerializer, pricePointsDataModel.currencySymbol);
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, stringSerializer, pricePointsDataModel.fractionalSeparator);
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, stringSerializer, pricePointsDataModel.milSeparator);
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, stringSerializer, pricePointsDataModel.symbolPosition);
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, BooleanSerializer.INSTANCE, pricePointsDataModel.spacing);
        compositeEncoder.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, IntSerializer.INSTANCE, pricePointsDataModel.multiplier);
        compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type-parameter serializers are supplied, so an empty shared array is returned.
        return PluginHelpers.EMPTY_SERIALIZER_ARRAY;
    }
}
