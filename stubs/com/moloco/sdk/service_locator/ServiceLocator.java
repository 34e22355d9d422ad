// Stands in for the Moloco SDK's service locator.
package com.moloco.sdk.service_locator;

public class ServiceLocator {
}
