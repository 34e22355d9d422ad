// Stands in for the Fyber SDK: marks a network's banner size field for the host.
package com.fyber.mediation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MediationNetworkBannerSize {
    String value();
}
