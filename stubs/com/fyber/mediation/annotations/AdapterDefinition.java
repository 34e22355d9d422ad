// Stands in for the Fyber SDK: marks a mediation adapter for the host.
package com.fyber.mediation.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdapterDefinition {
    String name();

    String version();

    int apiVersion();

    String[] sdkFeatures() default {};
}
