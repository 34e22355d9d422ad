// Stands in for BidMachine: the controller of a rendered ad.
package io.bidmachine.rendering.internal.controller;

public class RenderingController {
}
