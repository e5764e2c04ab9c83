/*
 * Encrypts text with an RSA public key and decrypts it with a private key. Because the cipher
 * handles one RSA block per doFinal call, both directions split the data into blocks. encrypt
 * picks the key and the fixed settings and hands off to encryptByPublicKey. That method UTF-8
 * encodes the text, encrypts it block by block and Base64 encodes the joined ciphertext.
 * decryptByPrivateKey reverses this, from Base64 input back to a UTF-8 string, and both methods
 * return null when any step throws.
 */
package com.soltetia.cartoon.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 非对称加密，RSA加密：公钥加密，私钥解密
 */
public class RsaHelper {

    /**
     * Modulus length in bits that callers pass as keySize; 2048 bits gives 256-byte cipher blocks.
     */
    public static final int KEY_SIZE = 2048;

    // 加密算法
    private static final String ALGORITHM = "RSA";
    // 加密算法
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Base64 X.509 public key that encrypt passes as the fallback value for the
     * "rsa_public_key_config" lookup.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmFCg289dTws27v8GtqIffkP4zgFR+MYIuUIeVO5AGiBV0rfpRh5gg7i8RrT12E9j6XwKoe3xJz1khDnPc65P5f7CJcNJ9A8bj7Al5K4jYGxz+4Q+n0YzSllXPit/Vz/iW5jFdlP6CTIgUVwvIoGEL2sS4cqqqSpCDKHSeiXh9CtMsktc6YyrSN+8mQbBvoSSew18r/vC07iQiaYkClcs7jIPq9tuilL//2uR9kWn5jsp8zHKVjmXuLtHDhM9lObZGCVJwdlN2KDKTh276u/pzQ1s5u8z/ARtK26N8e5w8mNlGcHcHfwyhjfEQurvrnkqYH37+12U3jGk5YNHGyOPcwIDAQAB";

    /************************************** 公钥加密 私钥解密 *****************************************/

    /**
     * 私钥分组解密
     *
     * @param data       Base64编码的加密数据
     * @param privateKey Base64编码的私钥
     * @return 解密后的字符串，失败时返回null
     */
    public static String decryptByPrivateKey(String data, String privateKey, int keySize,
                                             String transformation) {
        ByteArrayOutputStream out = null;
        try {
            byte[] encryData = Base64.decode(data);
            // 解码私钥
            byte[] decodePrivateKey = Base64.decode(privateKey);
            // The private key must be PKCS#8 encoded; any other format makes generatePrivate
            // throw, and the method then returns null.
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(decodePrivateKey);
            // 获取密钥工厂
            KeyFactory keyFactory = KeyFactory.getInstance(RsaHelper.ALGORITHM);
            // 生成私钥
            PrivateKey key = keyFactory.generatePrivate(pkcs8KeySpec);
            // 数据解密
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);

            // keySize must equal the key's modulus length in bits. Each ciphertext block is
            // keySize/8 bytes, which is 256 for 2048 bits, and the loop cuts the input at those
            // boundaries, so 768 input bytes are decrypted as three 256-byte blocks.
            int inputLen = encryData.length;
            //一次最大解密数据量
            int decodeSegmentSize = keySize / 8;
            out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] bufferData;
            int i = 0;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > decodeSegmentSize) {
                    //解密块大小不能大于密钥大小，否则会抛出错误:java.lang.IllegalBlockSizeException: Data must not be longer than 256 bytes
                    bufferData = cipher.doFinal(encryData, offSet, decodeSegmentSize);
                } else {
                    bufferData = cipher.doFinal(encryData, offSet, inputLen - offSet);
                }
                out.write(bufferData, 0, bufferData.length);
                i++;
                // The offset is recomputed from the block count, so after block i it always lands
                // on i times the block size.
                offSet = i * decodeSegmentSize;
            }
            // Decoded as UTF-8 to mirror the encoding encryptByPublicKey applies before
            // encrypting.
            String decryInfo = out.toString(CHARSET_NAME);
            return decryInfo;
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 使用内置公钥分组加密
     *
     * @param data 加密数据
     * @return Base64编码的加密结果，失败时返回null
     */
    public static String encrypt(String data) {
        // KEY_SIZE is passed along with whichever key is chosen, so the block split assumes a
        // 2048-bit key.
        return encryptByPublicKey(data, com.soltetia.cartoon.module.save.SaveSharedPerencesController.getStringOrDefault("rsa_public_key_config", PUBLIC_KEY), KEY_SIZE, TRANSFORMATION);
    }

    public static String encryptByPublicKey(String data, String publicKey, int keySize,
                                            String transformation) {
        //加密数据
        ByteArrayOutputStream out = null;
        try {
            // 解码公钥
            byte[] decodePublicKey = Base64.decode(publicKey);
            // 取得公钥
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodePublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(RsaHelper.ALGORITHM);
            // The public key must be X.509 encoded; otherwise generatePublic throws, the stack
            // trace is printed and null is returned.
            PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            // Null data throws here and ends in a null return; an empty string skips the loop, so
            // an empty byte array is Base64 encoded.
            byte[] datas = data.getBytes(CHARSET_NAME);
            // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 2048-bit key fits at most 245
            // plaintext bytes per block. For example, 500 bytes split into 245, 245 and 10, giving
            // three 256-byte blocks, 768 bytes before Base64.
            int inputLen = datas.length;
            //一次最大加密数据量
            int encodeSegmentSize = keySize / 8 - 11;
            out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] bufferData;
            int i = 0;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > encodeSegmentSize) {
                    //对数据分段加密
                    bufferData = cipher.doFinal(datas, offSet, encodeSegmentSize);
                } else {
                    bufferData = cipher.doFinal(datas, offSet, inputLen - offSet);
                }
                out.write(bufferData, 0, bufferData.length);
                i++;
                offSet = i * encodeSegmentSize;
            }
            // The blocks are concatenated with no separators; decryptByPrivateKey finds the
            // boundaries from the block size alone.
            return Base64.encode(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
