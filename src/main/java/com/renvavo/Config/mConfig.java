/*
 * Holds the base API address that the web views append page paths to.
 */
package com.renvavo.Config;

public class mConfig
{
    public static String mApiUrl = "https://api.example/ibo2/api/";
}
