/*
 * Converts DeeplinkOrderResponse to and from a two-element structure by hand: a string "status" at
 * index 0 and a nested OrderResponseModel at index 1. The descriptor fixes the names and indices
 * that deserialize and serialize both rely on. childSerializers lists the element serializers in
 * that same order.
 */
package com.solvivo.paymentlinks.serialization

import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.plugins.DeeplinkOrderResponse
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DeeplinkOrderResponseSerializer : GeneratedSerializer<DeeplinkOrderResponse> {
    /**
     * Both elements are added as non-optional, so formats that check the descriptor treat either
     * field as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.solvivo.paymentlinks.plugins.DeeplinkOrderResponse",
        this,
        2
    ).apply {
        addElement("status", false)
        addElement("orderResponseModel", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), OrderResponseModel.serializer())

    override fun deserialize(decoder: Decoder): DeeplinkOrderResponse {
        val d = decoder.beginStructure(descriptor)
        var status: String? = null
        var orderResponseModel: OrderResponseModel? = null

        // Sequential mode reads both elements in index order without reading field names;
        // otherwise indices come from the input, in any order, until DECODE_DONE.
        if (d.decodeSequentially()) {
            status = d.decodeStringElement(descriptor, 0)
            orderResponseModel = d.decodeSerializableElement(descriptor, 1, OrderResponseModel.serializer(), null)
        } else {
            while (true) {
                when (val index = d.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> status = d.decodeStringElement(descriptor, 0)
                    // Passing the earlier value lets a repeated field be merged or replaced, as
                    // the format decides.
                    1 -> orderResponseModel = d.decodeSerializableElement(descriptor, 1, OrderResponseModel.serializer(), orderResponseModel)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        d.endStructure(descriptor)
        // A field missing from the input leaves its variable null, so this throws
        // NullPointerException rather than a missing-field error.
        return DeeplinkOrderResponse(status!!, orderResponseModel!!)
    }

    /**
     * Elements are written in descriptor order, so status always comes before orderResponseModel.
     */
    override fun serialize(encoder: Encoder, value: DeeplinkOrderResponse) {
        val e = encoder.beginStructure(descriptor)
        e.encodeStringElement(descriptor, 0, value.status)
        e.encodeSerializableElement(descriptor, 1, OrderResponseModel.serializer(), value.orderResponseModel)
        e.endStructure(descriptor)
    }
}
