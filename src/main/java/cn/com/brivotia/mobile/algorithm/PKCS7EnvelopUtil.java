/*
 * Wraps content in a Base64, DER-encoded envelope addressed to a single recipient certificate. It
 * works in three steps: SM4-CBC encrypts the content with a fresh random 16-byte key and IV, SM2
 * encrypts that key to the certificate's public key, and the parts are nested as ContentInfo, then
 * EnvelopedData, then a one-element RecipientInfo set beside EncryptedContentInfo. It keeps no
 * state between calls.
 */
package cn.com.brivotia.mobile.algorithm;

import android.util.Base64;

import org.bouncycastle.asn1.DERConstructedSequence;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DEROutputStream;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509Name;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.spec.IvParameterSpec;

public class PKCS7EnvelopUtil {

	public static String generateEnvelop(byte[] content, String cert) throws IOException, CertificateException {
		
		// The certificate string is Base64 (NO_WRAP) DER; its issuer and serial number identify
		// the recipient in the envelope.
		Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.decode(cert, Base64.NO_WRAP)));
		//====构建KeyTransRecipientInfo数据
		//版本号
		DERInteger perVersion = new DERInteger(0); 
		//版本号
		DERInteger version = new DERInteger(0); 
		//颁发者和序列号
		IssuerAndSerialNumber issuer = new IssuerAndSerialNumber(
				new X509Name(((X509Certificate) certificate).getIssuerDN().toString()), 
				new DERInteger(((X509Certificate) certificate).getSerialNumber()));
		//对称密钥的加密算法
		AlgorithmIdentifier keyEncryptionAlgorithm = new AlgorithmIdentifier(new DERObjectIdentifier("1.2.156.10197.1.301.3"), (DEREncodable) null);
		//产生一个16字节的对称密钥
    	Random random = new SecureRandom();
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        // Key and IV come from one SecureRandom, and each call gets fresh values, so the same
        // content produces a different envelope each time.
        random.nextBytes(key);
        random.nextBytes(iv);
        
        //用x509证书中的sm2公钥加密对称加密密钥
        byte[] encrData = certificate.getPublicKey().getEncoded();
        // Takes the last 65 bytes of the encoded public key as the uncompressed point that
        // SM2.encrypt requires; an encoding shorter than 65 bytes makes copyOfRange throw.
        byte[] publicKey = Arrays.copyOfRange(encrData, encrData.length - 65, encrData.length);
        byte[] sm2EncryptedKey = new SM2().encrypt(key, publicKey);
        
        //封装数据
		DEROctetString encryptedKey = new DEROctetString(sm2EncryptedKey);
		
		//====构建EncryptedContentInfo数据 
		//用户数据内容类型
		DERObjectIdentifier contentType = new DERObjectIdentifier("1.2.156.10197.6.1.4.2.1");
		//用户数据对称加密算法
		AlgorithmIdentifier contentEncryptionAlgorithm = new AlgorithmIdentifier(new DERObjectIdentifier("1.2.156.10197.1.104.2"), new DEROctetString(iv));
		
		// encrypt content
		byte[] input = content;
		IvParameterSpec ivParam = null;
		
        // The parameters were set from iv just above, so this branch always runs and ivParam holds
        // the same 16 bytes that are stored in the algorithm identifier.
        DERObject sParams = (DERObject) contentEncryptionAlgorithm.getParameters();
        if (sParams != null) {
        	DEROctetString dstr = (DEROctetString) sParams;
            ivParam = new IvParameterSpec(dstr.getOctets());
        }
        // encryptCBC pads the content to a multiple of 16 bytes, for example 20 bytes to 32; it
        // returns null for empty content.
        byte[] output = new SM4().encryptCBC(input, key, ivParam.getIV());
        
		// Encrypted bytes are wrapped in an explicit [0] tag inside EncryptedContentInfo.
		DERTaggedObject encryptedContent = new DERTaggedObject(true, 0, new DEROctetString(output)); 

      	//====构建EnvelopedData数据  
		DERConstructedSequence c = new DERConstructedSequence(); 
		//构建RecipientInfo集合
		DERConstructedSequence per = new DERConstructedSequence(); 
		// RecipientInfo field order: version, issuer and serial, key-encryption algorithm,
		// encrypted key.
		per.addObject(perVersion);
		per.addObject(issuer);
		per.addObject(keyEncryptionAlgorithm);
		per.addObject(encryptedKey);
		DERSet recipientInfos = new DERSet(per);
		//构建EncrpytedContent数据
		DERConstructedSequence d = new DERConstructedSequence(); 
		d.addObject(contentType);
		d.addObject(contentEncryptionAlgorithm);
		d.addObject(encryptedContent);
		
		// EnvelopedData field order: version, recipient set, encrypted content info.
		c.addObject(version);
		c.addObject(recipientInfos);
		c.addObject(d);
		
		//====构建ContentInfo数据。。
		DERConstructedSequence b = new DERConstructedSequence();
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DEROutputStream dos = new DEROutputStream(bao);

		// The outer ContentInfo holds the type identifier followed by the EnvelopedData under an
		// explicit [0] tag, and is written to the buffer in DER.
		b.addObject(new DERObjectIdentifier("1.2.156.10197.6.1.4.2.3"));
		b.addObject(new DERTaggedObject(true, 0, c));
		
		dos.writeObject(b);
		
		return Base64.encodeToString(bao.toByteArray(), Base64.NO_WRAP);
	}
}
