/*
 * Builds OkHttp client builders whose TLS runs either on a custom GM stack (SSLContextImpl with
 * SM2 keys) or on the platform's standard TLS. The fluent setters trustCerts and clientCerts only
 * store Base64 certificates and PFX paths and passwords in fields. createBuilder later reads those
 * fields to build a socket factory and matching connection specs for the chosen SSL_PROTOCOL.
 * trustCerts must be called before any factory is built, because both factory paths and
 * getAcceptedIssuers read trustCerts.length, which throws NullPointerException on null. The static
 * initializer registers InfosecProvider when the class loads, so the "INFOSEC" certificate factory
 * and the PKCS12 lookups by provider name resolve.
 */
package cn.com.brivotia.mobile;

import android.text.TextUtils;
import android.util.Base64;

import cn.com.brivotia.jce.provider.InfosecProvider;
import cn.com.brivotia.jce.provider.JCESM2PrivateKey;
import cn.com.brivotia.mobile.gm.tls.SSLContextImpl;
import cn.com.brivotia.mobile.gm.tls.SSLSocketFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Okhttp便捷使用工具类，本类提供对okhttp的国密化支持
 */
public class OkHttpHelper {
	
	/**
	 * Base64 DER certificates, decoded with NO_WRAP; parsed again on every factory build and on
	 * every getAcceptedIssuers call.
	 */
	private String[] trustCerts;
	
	/**
	 * GJ mode reads only the three sign fields; GM mode loads client keys only when all six sign
	 * and enc fields are non-empty.
	 */
	private String signPFXPath;
	private String signPFXPasswd;
	private String signKeyPasswd;
	
	private String encPFXPath;
	private String encPFXPasswd;
	private String encKeyPasswd;
	
	public OkHttpHelper() {}
	
	/**
	 * 设置信任证书
	 * @param trustCerts		Base64编码后的X509证书
	 *	
	 */
	public OkHttpHelper trustCerts(String[] trustCerts) {
		// The array is kept by reference, so later changes to it show up in later builds.
		this.trustCerts = trustCerts;
		return this;
	}
	
	/**
	 * 设置客户端证书，仅在双向认证时需要调用
	 * @param signPFXPath		当GM模式时为必须字段，指定客户端签名证书的pfx文件路径。
	 * 							当GJ模式时作为客户端证书的pfx文件路径。
	 * @param signPFXPasswd		当GM模式时为必须字段，指定签名证书pfx文件的访问密码。
	 * 							当GJ模式时作为客户端证书pfx文件的访问密码。
	 * @param signKeyPasswd		当GM模式时为必须字段，指定私钥的访问密码，签名证书和加密证书的私钥访问密码可以设置为一样的。
	 * 							当GJ模式时作为客户端证书私钥的访问密码。
	 * @param encPFXPath		当GM模式时为必须字段，指定双向认证加密证书对应的加密证书pfx文件路径。
	 * 							当GJ模式时忽略此参数。
	 * @param encPFXPasswd		当GM模式时为必须字段，指定双向认证加密证书pfx文件的访问密码。
	 * 							当GJ模式时忽略此参数。
	 * @param encKeyPasswd		当GM模式时为必须字段，指定加密证书私钥的访问密码，签名证书和加密证书的私钥访问密码可以设置为一样的。
	 * 							当GJ模式时忽略此参数。
	 * 
	 */
	public OkHttpHelper clientCerts(String signPFXPath, String signPFXPasswd, 
			String signKeyPasswd, String encPFXPath, String encPFXPasswd, String encKeyPasswd) {
		// No checks happen here; empty or null values are tested at build time and then silently
		// skip client-certificate setup.
		this.signPFXPath = signPFXPath;
		this.signPFXPasswd = signPFXPasswd;
		this.signKeyPasswd = signKeyPasswd;
		this.encPFXPath = encPFXPath;
		this.encPFXPasswd = encPFXPasswd;
		this.encKeyPasswd = encKeyPasswd;
		return this;
	}
	
    /**
     * 创建OkHttpClient Builder对象
     * @param protocol 传输层协议,有效值：
     * 					SSL_PROTOCOL.GM(双向认证时配合clientCerts自定义签名证书和加密证书，使用国密套件完成SSL握手)
     * 					SSL_PROTOCOL.GJ(双向认证时配合clientCerts设置的签名证书pfx作为客户端证书，使用国际套件完成SSL握手)
     * @throws Exception
     */
    public OkHttpClient.Builder createBuilder(SSL_PROTOCOL protocol) throws Exception {
    	// One protocol value selects both the socket factory and the connection specs, so the
    	// suites offered match the TLS stack that creates the sockets; exceptions from factory
    	// creation reach the caller.
    	OkHttpClient.Builder builder = new OkHttpClient.Builder() 
    		    .sslSocketFactory(createSSLSocketFactory(protocol), new MyX509TrustManager())
    		    .connectionSpecs(getConnectionSpecs(protocol))
    		    .hostnameVerifier(new MyHostNameVerifier());
    	return builder;
    }
    
    /**
     * 创建SSLSocketFactory实例
     * @throws Exception
     */
    public SSLSocketFactory createSSLSocketFactory(SSL_PROTOCOL protocol) throws Exception {
    	SSLSocketFactory socketFactory;
    	// A null protocol throws NullPointerException at the switch, before the default branch is
    	// reached.
    	switch (protocol) {
			case GM:		// 通过国密方式链接
				socketFactory = createGMSSLSocketFactory();
				break;
			case GJ:		// 通过国际方式链接
				socketFactory = createGJSSLSocketFactory();
				break;
			default:
				throw new IllegalArgumentException("protocol not supported " + protocol);
		}
    	return socketFactory;
    }
    
    /**
     * 创建国际SSLSocketFactory实例
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws KeyStoreException
     * @throws IOException
     * @throws UnrecoverableKeyException
     * @throws KeyManagementException
     */
	private SSLSocketFactory createGJSSLSocketFactory() throws NoSuchAlgorithmException, 
    	CertificateException, KeyStoreException, IOException, 
    	UnrecoverableKeyException, KeyManagementException {
    	
    	SSLContext sslContext = SSLContext.getInstance("TLS");
    	
    	KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
    	// load(null) initialises an empty in-memory store; setCertificateEntry would throw
    	// KeyStoreException on an unloaded store.
    	trustStore.load(null);
    	
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
		for (int i = 0; i < trustCerts.length; i++) {
			X509Certificate trustCert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[i], Base64.NO_WRAP)));
			// Aliases are "CACert" plus the array index, so each configured certificate gets its
			// own entry.
			trustStore.setCertificateEntry("CACert"+i, trustCert);
		}
		
		// 支持安卓系统证书
		KeyStore androidCAStore = KeyStore.getInstance("AndroidCAStore");
		// The system CA entries are copied in afterwards; setCertificateEntry overwrites, so a
		// system alias equal to a CACert alias would replace that entry.
		androidCAStore.load(null);
		Enumeration<String> aliases = androidCAStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			trustStore.setCertificateEntry(alias, androidCAStore.getCertificate(alias));
		}
    	
    	TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("X509");
    	trustFactory.init(trustStore);
    	
    	KeyManagerFactory km = KeyManagerFactory.getInstance("X509"); 
    	
    	// Stays an empty array unless the PFX loads; any failure while loading it is printed and
    	// swallowed, and the context is then built with no client key.
    	KeyManager[] kms = new KeyManager[0]; 
    	if (!TextUtils.isEmpty(signPFXPath)
    			&& !TextUtils.isEmpty(signPFXPasswd)
    			&& !TextUtils.isEmpty(signKeyPasswd)) {
    		try {
    	    	KeyStore keyStore = KeyStore.getInstance("PKCS12");
        	    FileInputStream fis = new FileInputStream(signPFXPath);
        	    keyStore.load(fis, signPFXPasswd.toCharArray());
        	    km.init(keyStore, signKeyPasswd.toCharArray());
        	    kms = km.getKeyManagers(); 
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	
    	// Client keys, the merged trust store and a SHA1PRNG random source are combined here; the
    	// factory returned reflects the fields as they were at this moment.
    	sslContext.init(kms, trustFactory.getTrustManagers(), SecureRandom.getInstance("SHA1PRNG"));
    	return sslContext.getSocketFactory();
    }
    
    /**
     * 创建国密SSLSocketFactory实例
     * @throws CertificateException
     * @throws NoSuchProviderException
     * @throws KeyStoreException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws UnrecoverableKeyException
     */
    private SSLSocketFactoryImpl createGMSSLSocketFactory() throws CertificateException, 
	    NoSuchProviderException, KeyStoreException, IOException, 
	    NoSuchAlgorithmException, UnrecoverableKeyException {
    	// The GM path configures the custom context in three parts: a trust store built from
    	// trustCerts, and optionally a sign store and an enc store, each holding a certificate and
    	// its key bytes.
    	SSLContextImpl sslContext = new SSLContextImpl();
    	
        // Uses the provider added in the static initializer; NoSuchProviderException is thrown if
        // it is not registered.
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "INFOSEC");
        X509Certificate[] trustCertArray = new X509Certificate[trustCerts.length];
        for (int i = 0; i < trustCerts.length; i++) {
        	trustCertArray[i] = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[i], Base64.NO_WRAP)));
		}
        cn.com.brivotia.mobile.gm.tls.crypto.KeyStore trustStore = new cn.com.brivotia.mobile.gm.tls.crypto.KeyStore(trustCertArray);
        sslContext.setTrustStore(trustStore);
        
        // All six values must be non-empty, otherwise only the trust store is set and no client
        // keys are loaded.
        if (!TextUtils.isEmpty(signPFXPath) 
        		&& !TextUtils.isEmpty(signPFXPasswd)
        		&& !TextUtils.isEmpty(signKeyPasswd)
        		&& !TextUtils.isEmpty(encPFXPath)
        		&& !TextUtils.isEmpty(encPFXPasswd)
        		&& !TextUtils.isEmpty(encKeyPasswd)) {
	        KeyStore sKs = KeyStore.getInstance("PKCS12", InfosecProvider.PROVIDER_NAME);
	        sKs.load(new FileInputStream(signPFXPath), 
	        		signPFXPasswd.toCharArray());
	        byte[] sKey=null;
	        Certificate sCert=null;
	    	// Every alias is visited, so if several private-key entries exist, the last one
	    	// supplies both the key and the certificate. If no such entry exists, null key bytes
	    	// and a null certificate are passed to the KeyStore constructor.
	    	for(Enumeration<String> e=sKs.aliases();e.hasMoreElements();) {
	    		String alias=e.nextElement(); 
	    		if(sKs.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class)){ 
	    			Key _key=sKs.getKey(alias, signKeyPasswd.toCharArray());
	    			// A key of any other class leaves sKey null, while sCert is still taken from
	    			// the same entry.
	    			if (_key instanceof JCESM2PrivateKey) {
	    				sKey=((JCESM2PrivateKey)_key).getD();
	    			}
	    			sCert=sKs.getCertificate(alias);
	    		}
	    	}
	        cn.com.brivotia.mobile.gm.tls.crypto.KeyStore keyStore 
	        	= new cn.com.brivotia.mobile.gm.tls.crypto.KeyStore((X509Certificate)sCert, sKey);
	        sslContext.setSignStore(keyStore);
	
	        // Same procedure as for the sign PFX, using the enc path and the enc passwords.
	        KeyStore eKs = KeyStore.getInstance("PKCS12", InfosecProvider.PROVIDER_NAME);
	        eKs.load(new FileInputStream(encPFXPath), 
	        		encPFXPasswd.toCharArray());
	        byte[] eKey = null;
	        Certificate eCert = null;
	    	for(Enumeration<String> e = eKs.aliases();e.hasMoreElements();) {
	    		String alias=e.nextElement(); 
	    		if(eKs.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class)){ 
	    			Key _key = eKs.getKey(alias, encKeyPasswd.toCharArray());
	    			if (_key instanceof JCESM2PrivateKey) {
	    				eKey = ((JCESM2PrivateKey)_key).getD();
	    			}
	    			eCert = eKs.getCertificate(alias);
	    		}
	    	}
	
	        // The variable is reused; the sign store was already handed to setSignStore, so
	        // replacing it here does not affect that store.
	        keyStore = new cn.com.brivotia.mobile.gm.tls.crypto.KeyStore((X509Certificate)eCert, eKey);
	        sslContext.setEncStore(keyStore);
        }    	
        return new SSLSocketFactoryImpl(sslContext);
    }
    
    /**
     * 获取当前链接配置对象实例，GM模式下添加国密套件，GJ模式下添加国际套件
     */
    private ArrayList<ConnectionSpec> getConnectionSpecs(SSL_PROTOCOL protocol) {
    	// The returned list always holds exactly one spec; an unknown protocol throws instead.
    	ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<ConnectionSpec>();
    	switch (protocol) {
			case GM:		// 通过国密方式链接
				// Starts from MODERN_TLS and overrides its versions and suites with TLSv1.1 and
				// the single SM4/SM3 suite name used by the GM stack.
				connectionSpecs.add(
						new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
				            .tlsVersions(new String[]{"TLSv1.1"})
				    		.cipherSuites(new String[]{"TLS_ECC_WITH_SM4_128_CBC_SM3"})
				    		.build());
				break;
			case GJ:		// 通过国际方式链接
				connectionSpecs.add(
						ConnectionSpec.MODERN_TLS);
				break;
			default:
				throw new IllegalArgumentException("protocol not supported " + protocol);
		}
    	return connectionSpecs;
    }
    
    private final class MyX509TrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        /**
         * Returns the configured trust certificates, or null if they cannot be parsed
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
        	try {
				// Certificates are parsed afresh on each call through the INFOSEC provider; a null
				// trustCerts is not caught and throws NullPointerException.
				X509Certificate[] trustCertArray = new X509Certificate[trustCerts.length];
				for (int i = 0; i < trustCerts.length; i++) {
					trustCertArray[i] = (X509Certificate) CertificateFactory.getInstance("X.509", "INFOSEC")
										.generateCertificate(new ByteArrayInputStream(Base64.decode(trustCerts[i], Base64.NO_WRAP)));
				}
				return trustCertArray;
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (NoSuchProviderException e) {
				e.printStackTrace();
			}
        	return null;
        }
    }

    public static final class MyHostNameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

	public static String version() {
		return "3.0.4.0";
	}
	
	static {
		// Runs once on class load, before any builder is created; insertProviderAt appends the
		// provider at the end of the list when 99 exceeds the number of installed providers, and
		// does nothing if it is already installed.
		Security.insertProviderAt(new InfosecProvider(), 99);
	}
	
}
