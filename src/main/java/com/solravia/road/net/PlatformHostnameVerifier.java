/*
 * Delegates hostname checks to the platform default verifier, logging a warning on mismatch and
 * returning its verdict unchanged.
 */
package com.solravia.road.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {  
    public boolean verify(String hostname, SSLSession session) {  
        boolean matched = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        if (!matched) {
            System.out.println(" WARNING: Hostname is not matched for cert. ");  
        }
        return matched;
    }  
}
