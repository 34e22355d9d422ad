package com.fyber.mediation.configs;

import com.fyber.mediation.annotations.ConfigKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Fractional Media requires you to use the following extras.
 */
@ConfigKey(name = "FractionalMedia")
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface FractionalMediaConfigs {
	/**
	 * The ad zone used for interstitial ads.
	 */
	@ConfigKey(name = "fractionalmedia-int-ad-zone")
	String intAdZone() default "";
	
	/**
	 * The ad zone used for rewarded video ads.
	 */
	@ConfigKey(name = "fractionalmedia-rv-ad-zone")
	String rvAdZone() default "";
}
