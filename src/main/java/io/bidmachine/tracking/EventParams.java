/*
 * Carries an optional label, amount, sticky flag and a protobuf Struct builder of custom fields
 * for one event, which EventTracker.eventFinish reads. addFields creates the builder on first use
 * and adds each entry that d.y turns into a non-null Value, skipping the rest.
 */
package io.bidmachine.tracking;

import androidx.annotation.NonNull;

import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;

import java.util.Map;

public final class EventParams {

    public String label;
    public Double amount;
    public Struct.Builder builder;
    public boolean sticky;

    public final void addFields(@NonNull Map<String, Object> map) {
        Struct.Builder builder = this.builder;
        if (builder == null) {
            builder = Struct.newBuilder();
            this.builder = builder;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Value value = d.y(entry.getValue());
            if (value != null) {
                // Struct fields form a map, so a repeated key replaces the earlier value.
                builder.putFields(entry.getKey(), value);
            }
        }
    }
}
