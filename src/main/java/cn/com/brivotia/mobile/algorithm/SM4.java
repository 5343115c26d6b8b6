/*
 * SM4 facade that checks for a non-empty input, a 16-byte key and, for CBC, a 16-byte IV, then
 * delegates to the implementation class of the same name. Invalid arguments return null. The CBC
 * methods add PKCS7 padding before encrypting and strip it after decrypting; the ECB methods pass
 * data through with no padding in this class.
 */
package cn.com.brivotia.mobile.algorithm;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Android对称加密算法API对外接口类 
 */
public class SM4 {
	
	/**
	 * 产生密钥 <br />
	 * 该密钥为16字节对称密钥
	 */
	public byte[] genKey() {
		byte[] key = new byte[16];
		// A fresh SecureRandom per call; the 16 bytes fit the key-length checks below.
		new SecureRandom().nextBytes(key);
		return key;
	}
	
	/**
	 * SM4加密，无IV向量 <br />
	 * 密钥长度：128BIT、16BYTES <br />
	 * 加密模式：ECB
	 * @param plainText			明文数据
	 * @param key				密钥
	 * @return					密文数据
	 */
	public byte[] encryptECB(byte[] plainText, byte[] key) {
		if (plainText == null || plainText.length <= 0 ||
				key == null || key.length != 16) {
			return null;
		}
		return cn.com.brivotia.mobile.netcert.framework.crypto.impl.gm.SM4.sm4_ecb_encrypt(plainText, key);
	}
	
	/**
	 * SM4解密，无IV向量 <br />
	 * 密钥长度：128BIT、16BYTES <br />
	 * 加密模式：ECB
	 * @param cipherText		加密数据
	 * @param key				密钥
	 * @return					明文数据
	 */
	public byte[] decryptECB(byte[] cipherText, byte[] key) {
		if (cipherText == null || cipherText.length <= 0 ||
				key == null || key.length != 16) {
			return null;
		}
		return cn.com.brivotia.mobile.netcert.framework.crypto.impl.gm.SM4.sm4_ecb_decrypt(cipherText, key);
	}
	
	/**
	 * SM4加密，IV向量 <br />
	 * 密钥长度：128BIT、16BYTES <br />
	 * 加密模式：CBC，填充模式：PKCS7Padding 
	 * @param plainText			明文数据
	 * @param key				密钥
	 * @param iv				IV向量
	 * @return					密文数据
	 */
	public byte[] encryptCBC(byte[] plainText, byte[] key, byte[] iv) {
		if (plainText == null || plainText.length <= 0 ||
				key == null || key.length != 16 ||
				iv == null || iv.length != 16) {
			return null;
		}
		// Padding always adds 1 to 16 bytes, so the ciphertext is a multiple of 16 bytes and
		// longer than the plaintext.
		return cn.com.brivotia.mobile.netcert.framework.crypto.impl.gm.SM4.sm4_cbc_encrypt(addPadding(plainText, 16), key, iv);
	}
	
	/**
	 * SM4解密 <br />
	 * 密钥长度：128BIT、16BYTES <br />
	 * 加密模式：CBC，填充模式：PKCS7Padding
	 * @param cipherText		密文数据
	 * @param key				密钥
	 * @param iv				IV向量
	 * @return					明文数据
	 */
	public byte[] decryptCBC(byte[] cipherText, byte[] key, byte[] iv) {
		if (cipherText == null || cipherText.length <= 0 ||
				key == null || key.length != 16 ||
				iv == null || iv.length != 16) {
			return null;
		}
		// The last decrypted byte gives how many trailing bytes to remove, so the key and IV must
		// match those used in encryptCBC.
		return removePadding(cn.com.brivotia.mobile.netcert.framework.crypto.impl.gm.SM4.sm4_cbc_decrypt(cipherText, key, iv));
	}
	
	/**
	 * PKCS7Padding模式
	 */
	private byte[] addPadding(byte[] input, int blockSize) {
		// The extra 1 guarantees at least one padding byte. For 20 bytes: newLen 21, rounded 36,
		// newLen 32, padding value 12. For 16 bytes: 17 rounds to 32, so a full block of sixteen
		// 16s is added. For 15 bytes: 16 is already a multiple, so one byte of value 1 is added.
		int newLen = input.length + 1;
		// 向上取整到块长度的整数倍
		if (newLen % blockSize != 0) {
			int rounded = newLen + (blockSize - 1);
			newLen = rounded - rounded % blockSize;
		}
		byte c = (byte) (newLen - input.length);
		byte[] newInput = new byte[newLen];
		// The whole array is filled with the padding value first, and the copy then overwrites the
		// front, leaving only the tail as padding.
		Arrays.fill(newInput, c);
		System.arraycopy(input, 0, newInput, 0, input.length);
		return newInput;
	}
	
	/**
	 * PKCS7Padding模式
	 */
	private byte[] removePadding(byte[] input) {
		// Only the final byte is read: a 32-byte block ending in 12 becomes its first 20 bytes.
		byte pad = input[input.length - 1];
		byte[] newInput = Arrays.copyOfRange(input, 0, input.length - pad);
		return newInput;
	}
}
