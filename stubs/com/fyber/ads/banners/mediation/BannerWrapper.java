// Stands in for the Fyber SDK: a loaded network banner as the host places it.
package com.fyber.ads.banners.mediation;

import android.view.View;

public abstract class BannerWrapper {

    public abstract View getView();

    public abstract void destroy();
}
