// Stands in for BidMachine (R8 name util.gradient.e): gives a gradient's shader.
package io.bidmachine.util.gradient;

import android.graphics.Shader;

public interface e {
    Shader a(boolean flag);
}
