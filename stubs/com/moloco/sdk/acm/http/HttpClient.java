// Stands in for the Moloco SDK's HTTP client.
package com.moloco.sdk.acm.http;

public class HttpClient {
}
