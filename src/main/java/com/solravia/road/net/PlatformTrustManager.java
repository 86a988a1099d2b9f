/*
 * Trust manager that delegates every check to the platform's default X509 trust manager, so an
 * untrusted chain throws before anything is stored; HttpFetcher builds a new one for each
 * download.
 */
package com.solravia.road.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {  

    /**
     * Holds the first chain that passed a check; later chains do not replace it.
     */
    private X509Certificate[] acceptedCertificates;
    // The platform's own trust manager judges every chain; an untrusted one throws.
    private final X509TrustManager platform = platformTrustManager();
      
    public void checkClientTrusted(X509Certificate[] chain,  
            String authType) throws CertificateException {         
        platform.checkClientTrusted(chain, authType);
        if(acceptedCertificates==null){  
            acceptedCertificates=chain;  
            System.out.println(" init at checkClientTrusted ");
        }  
    }  
  
    public void checkServerTrusted(X509Certificate[] chain,  
            String authType) throws CertificateException {  
        platform.checkServerTrusted(chain, authType);
        if(acceptedCertificates==null){  
            acceptedCertificates=chain;  
            System.out.println(" init at checkServerTrusted ");
        }  
    }  
  
    public X509Certificate[] getAcceptedIssuers() {  
        // Reports the platform's issuers, not the stored chain.
        return platform.getAcceptedIssuers();
    }  

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store. The first
            // manager is taken as the X509 one, and any setup failure surfaces as
            // IllegalStateException when an instance is created.
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
