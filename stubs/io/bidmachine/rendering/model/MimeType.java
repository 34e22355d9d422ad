// Stands in for BidMachine: the kinds of video source.
package io.bidmachine.rendering.model;

public enum MimeType {
    TYPE_MP4, STREAM
}
