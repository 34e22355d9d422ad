// Stand-in for Amazon APS's bid response.
package com.amazon.device.ads;

public class DTBAdResponse {
}
