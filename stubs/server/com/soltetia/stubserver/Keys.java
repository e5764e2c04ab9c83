/*
 * Stand-in for the vendor's backend (replacement server, test side): the server's own RSA key
 * pair. The app RSA-encrypts passwords, phone numbers, e-mails and device keys
 * (RSA/ECB/PKCS1Padding, 2048 bit, Base64 of the concatenated 256-byte blocks; DESHelper hands its
 * text to the same RSA). The pair is made at first start and kept in the data folder; the public
 * key (Base64 X.509) is written to rsa_public_key.txt so the app's setting can point at it.
 */
package com.soltetia.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

final class Keys {
    static final int KEY_SIZE = 2048;
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final PrivateKey privateKey;
    private final PublicKey publicKey;

    Keys(Path dir) throws Exception {
        Path priv = dir.resolve("rsa_private_key.txt");
        Path pub = dir.resolve("rsa_public_key.txt");
        KeyFactory kf = KeyFactory.getInstance("RSA");
        if (Files.exists(priv) && Files.exists(pub)) {
            privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(b64(Files.readString(priv))));
            publicKey = kf.generatePublic(new X509EncodedKeySpec(b64(Files.readString(pub))));
        } else {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(KEY_SIZE);
            KeyPair kp = g.generateKeyPair();
            privateKey = kp.getPrivate();
            publicKey = kp.getPublic();
            Files.writeString(priv, Base64.getEncoder().encodeToString(privateKey.getEncoded()));
            Files.writeString(pub, Base64.getEncoder().encodeToString(publicKey.getEncoded()));
        }
    }

    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(publicKey.getEncoded());
    }

    private static byte[] b64(String s) {
        return Base64.getMimeDecoder().decode(s.trim());
    }

    /**
     * Decrypts a value the app encrypted with the matching public key. Returns null when the value
     * is not such a ciphertext (wrong key, not Base64, wrong block size).
     */
    String decrypt(String data) {
        if (data == null || data.isEmpty()) return null;
        try {
            // a '+' that a query string turned into a space is put back
            byte[] in = b64(data.replace(' ', '+'));
            int block = KEY_SIZE / 8;
            if (in.length == 0 || in.length % block != 0) return null;
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < in.length; off += block) {
                out.write(c.doFinal(in, off, block));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypts like the app does (used by the server's self-check and by tools). */
    String encrypt(String text) {
        try {
            byte[] in = text.getBytes(StandardCharsets.UTF_8);
            int chunk = KEY_SIZE / 8 - 11;
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < in.length; off += chunk) {
                out.write(c.doFinal(in, off, Math.min(chunk, in.length - off)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
