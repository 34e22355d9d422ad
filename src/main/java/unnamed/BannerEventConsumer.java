/*
 * Forwards a banner event to a BannerView.EventListener as a Consumer. The callback that receives
 * the event is chosen by the kind number fixed at construction.
 */
package unnamed;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerEventConsumer implements Consumer {
    public final int kind;
    public final BannerView.EventListener listener;

    public BannerEventConsumer(BannerView.EventListener listener, int kind) {
        super();
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(final Object objectView) {
        switch (this.kind) {
            case 0:
                ((BannerView.EventListener) this.listener).onAdLoaded(((BannerView) objectView));
                return;
            case 1:
                ((BannerView.EventListener) this.listener).onAdTTLExpired(((BannerView) objectView));
                return;
            case 2:
                ((BannerView.EventListener) this.listener).onAdImpression(((BannerView) objectView));
                return;
            default:
                ((BannerView.EventListener) this.listener).onAdClicked(((BannerView) objectView));
                return;
        }
    }
}
