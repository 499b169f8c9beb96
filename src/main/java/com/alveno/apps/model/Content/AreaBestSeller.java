package com.alveno.apps.model.Content;

/**
 * One best-selling area of the home reply: the same fields as a row of the best-selling areas list.
 */
public class AreaBestSeller extends ResultAreaBestSeller {
}
