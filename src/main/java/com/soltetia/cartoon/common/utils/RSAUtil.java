/*
 * Any failure, from a malformed key string to a null input, is rethrown as one HttpException
 * carrying the cause's message, and encryptByKey turns that into null. The same Cipher instance
 * serves every chunk, because doFinal resets it after each block.
 */
package com.soltetia.cartoon.common.utils;

import com.brinotor.http.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 支付参数的 RSA 公钥加密（RSA/ECB/PKCS1Padding，分组，Base64 输出）
 * RSA public-key encryption of the payment params with the given Base64 X.509 key: PKCS#1 v1.5,
 * chunked by the key size, the cipher blocks joined and Base64 encoded.
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtil() {
    }

    public static String encryptByPublicKey(String data, String publicKey) throws HttpException {
        try {
            byte[] keyBytes = Base64.decode(publicKey);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] input = data.getBytes("UTF-8");
            // PKCS#1 v1.5 padding takes 11 bytes per block, so a 2048-bit key gives (2048+7)/8 -
            // 11 = 245 input bytes per block.
            int blockSize = (key.getModulus().bitLength() + 7) / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += blockSize) {
                int length = Math.min(blockSize, input.length - offset);
                // Each chunk yields one full modulus-size block. Under a 2048-bit key, 500 input
                // bytes split into 245, 245 and 10 and become 3 × 256 = 768 output bytes. Empty
                // input produces no blocks.
                out.write(cipher.doFinal(input, offset, length));
            }
            return Base64.encode(out.toByteArray());
        } catch (Exception e) {
            throw new HttpException(7, "AppCodeException", "encrypt failed: " + e.getMessage());
        }
    }

    /**
     * 同 encryptByPublicKey，失败时返回 null
     */
    public static String encryptByKey(String data, String publicKey) {
        try {
            return encryptByPublicKey(data, publicKey);
        } catch (HttpException e) {
            return null;
        }
    }
}
