// Stands in for BidMachine (R8 name model.e): an animation's direction.
package io.bidmachine.rendering.model;

public enum e {
    Left, Right, Top, Bottom;

    /** The opposite direction. */
    public e d() {
        switch (this) {
            case Left: return Right;
            case Right: return Left;
            case Top: return Bottom;
            default: return Top;
        }
    }
}
