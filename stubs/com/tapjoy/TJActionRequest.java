// Stand-in for a Tapjoy purchase or reward request made by placement content.
package com.tapjoy;

public interface TJActionRequest {
}
