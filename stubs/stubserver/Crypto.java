/*
 * Part of the stand-in backend server (see StubServer): the message encryption that the app's
 * URL table asks for on some requests (safe policy 1: a 3DES key that the server hands out
 * under its RSA key; policy 2: an AES key agreed by Diffie-Hellman, the server's half sent under
 * its RSA key). Requests then carry encMsg (the fields' JSON, encrypted, Base64) and signMsg
 * (Base64 of the JSON's MD5 in hex); answers carry returnEncMsg and returnSignMsg the same way.
 * The RSA key is the stand-in pair of the app's desrsa stand-in (stubs/evlavo/.../DesUtil).
 */
package stubserver;

import evlavo.android.piggy.jni.DesUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    /** A message key handed to one client: its policy ("1" 3DES, "2" AES) and its bytes. */
    static final class MessageKey {
        final String policy;
        final byte[] key;

        MessageKey(String policy, byte[] key) {
            this.policy = policy;
            this.key = key;
        }

        private Cipher cipher(int mode) throws Exception {
            boolean des = "1".equals(policy);
            Cipher c = Cipher.getInstance(des ? "DESede/ECB/PKCS5Padding" : "AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(des ? Arrays.copyOf(key, 24) : key, des ? "DESede" : "AES"));
            return c;
        }

        String seal(String plain) throws Exception {
            return b64(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        }

        String open(String sealed) throws Exception {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8);
        }
    }

    /** Keys by the client's tokenId. */
    private final Map<String, MessageKey> keys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    MessageKey keyOf(String tokenId) {
        return keys.get(tokenId == null ? "" : tokenId);
    }

    /** Policy 1: a new 3DES key (24 characters), sent encrypted with the RSA private key. */
    synchronized String issueDesKey(String tokenId) throws Exception {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        keys.put(tokenId == null ? "" : tokenId, new MessageKey("1", sb.toString().getBytes(StandardCharsets.UTF_8)));
        return b64(rsaPrivate(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Policy 2: agrees a key with the client's DH public key (X.509, Base64); the shared secret's
     * SHA-256, first 16 bytes, is the AES key. Returns the server's public key under RSA.
     */
    synchronized String issueDhKey(String tokenId, String clientPublicKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("DH");
        PublicKey client = factory.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(clientPublicKey)));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
        generator.initialize(((DHPublicKey) client).getParams());
        KeyPair mine = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("DH");
        agreement.init(mine.getPrivate());
        agreement.doPhase(client, true);
        byte[] secret = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), 16);
        keys.put(tokenId == null ? "" : tokenId, new MessageKey("2", secret));
        return b64(rsaPrivate(mine.getPublic().getEncoded()));
    }

    /** Encrypts with the stand-in RSA private key, in blocks the public key can take back. */
    private static byte[] rsaPrivate(byte[] data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(DesUtil.STAND_IN_PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += 117) {
            out.write(cipher.doFinal(data, i, Math.min(117, data.length - i)));
        }
        return out.toByteArray();
    }

    /** The signature the app puts beside a message: Base64 of its MD5, in lower-case hex. */
    static String sign(String plain) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return b64(hex.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
