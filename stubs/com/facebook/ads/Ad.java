package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an ad service that no registry serves: any ad.
 */
public interface Ad {
}
