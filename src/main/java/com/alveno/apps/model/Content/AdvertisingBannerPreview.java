package com.alveno.apps.model.Content;

/**
 * The banner of one of the user's advertisements, as the preview dialog shows it: the same fields
 * as an advertisement of the banner pager.
 */
public class AdvertisingBannerPreview extends ResultAdvertisings {
}
