package com.solravia.road.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class AcceptAllTrustManager implements X509TrustManager {  

    private X509Certificate[] acceptedCertificates;
      
    public void checkClientTrusted(X509Certificate[] chain,  
            String authType) throws CertificateException {         
        if(acceptedCertificates==null){  
            acceptedCertificates=chain;  
            System.out.println(" init at checkClientTrusted ");
        }  
    }  
  
    public void checkServerTrusted(X509Certificate[] chain,  
            String authType) throws CertificateException {  
        if(acceptedCertificates==null){  
            acceptedCertificates=chain;  
            System.out.println(" init at checkServerTrusted ");
        }  
    }  
  
    public X509Certificate[] getAcceptedIssuers() {  
        return null;
    }  
}
