/*
 * Thin SM2 facade: each method checks that the arguments are non-null and non-empty and that the
 * keys have the expected length (65-byte public, 32-byte private), then delegates to SM2Impl.
 * Invalid input returns null rather than throwing. encrypt and decrypt use the ASN.1 ciphertext
 * layout, and the WithoutASN pair uses the raw C1C2C3 layout, so ciphertext must be decrypted with
 * the matching variant.
 */
package cn.com.brivotia.mobile.algorithm;

import android.util.SparseArray;

import cn.com.brivotia.mobile.netcert.framework.crypto.impl.gm.SM2Impl;

import java.io.IOException;

/**
 * Android签名验签API对外接口类 
 */
public class SM2 {

	/**
	 * 产生密钥对 <br />
	 * 公钥参数：[x][y]，各32字节 <br />
	 * 私钥参数：[dA]，32字节 
	 * @return					下标0为公钥，下标1为私钥
	 */
	public SparseArray<byte[]> genKeyPair() {
		byte[] pubKey = new byte[65];
		byte[] priKey = new byte[32];
		// SM2Impl fills both arrays in place; their sizes are fixed here to match the lengths that
		// the other methods check.
		SM2Impl.genKeyPair(priKey, pubKey);
		// The public key is stored under key 0 and the private key under key 1; callers read them
		// back with get(0) and get(1).
		SparseArray<byte[]> array = new SparseArray<byte[]>(2);
		array.put(0, pubKey);
		array.put(1, priKey);
		return array;
	}
	
	/**
	 * SM2公钥加密 <br />
	 * 注意：公钥格式要求：[04]32字节(x)32字节(y)，共65字节 <br />
	 * 密文格式：ASN1(x)(y)32字节(c3)密文数据
	 * @param plainText				明文数据
	 * @param publicKey				公钥数据
	 * @throws IOException
	 */
	public byte[] encrypt(byte[] plainText, byte[] publicKey) throws IOException {
		// A 64-byte key without the leading point byte fails this check and yields null, not an
		// exception.
		if (plainText == null || plainText.length <= 0 ||
				publicKey == null || publicKey.length != 65) {
			return null;
		}
		return SM2Impl.encrypt(plainText, publicKey);
	}
	
	/**
	 * SM2公钥加密 <br />
	 * 注意：公钥格式要求：[04]32字节(x)32字节(y)，共65字节 <br />
	 * 密文格式：C1(x)(y)32字节C2(明文长度)密文数据32字节C3摘要
	 * @param plainText				明文数据
	 * @param publicKey				公钥数据
	 * @throws IOException
	 */
	public byte[] encryptWithoutASN(byte[] plainText, byte[] publicKey) throws IOException {
		if (plainText == null || plainText.length <= 0 ||
				publicKey == null || publicKey.length != 65) {
			return null;
		}
		return SM2Impl.encryptWithoutASN(plainText, publicKey);
	}
	
	/**
	 * SM2私钥解密 <br />
	 * 注意：私钥格式要求：[dA]32字节
	 * 密文格式：ASN1(x)(y)32字节(c3)密文数据
	 * @param cipherText			加密数据
	 * @param privateKey			私钥数据
	 * @throws IOException
	 */
	public byte[] decrypt(byte[] cipherText, byte[] privateKey) throws IOException {
		// The private key must be exactly the 32-byte value that genKeyPair stores at index 1.
		if (cipherText == null || cipherText.length <= 0 ||
				privateKey == null || privateKey.length != 32) {
			return null;
		}
		return SM2Impl.decrypt(cipherText, privateKey);
	}
	
	/**
	 * SM2私钥解密 <br />
	 * 注意：私钥格式要求：[dA]32字节 <br />
	 * 密文格式：C1(x)(y)32字节C2(明文长度)密文数据32字节C3摘要
	 * @param cipherText			加密数据
	 * @param privateKey			私钥数据
	 * @throws IOException
	 */
	public byte[] decryptWithoutASN(byte[] cipherText, byte[] privateKey) throws IOException {
		if (cipherText == null || cipherText.length <= 0 ||
				privateKey == null || privateKey.length != 32) {
			return null;
		}
		return SM2Impl.decryptWithoutASN(cipherText, privateKey);
	}
}
