// Stands in for BidMachine's shaded media3 (R8 name exoplayer.y): a player.
package io.bidmachine.media3.exoplayer;

public class y {
}
