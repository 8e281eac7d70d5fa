// Small working replacement of the B4A AES encryption class (outside code), written from the app's
// callers (mdl_encrypt). AES/CBC/PKCS5Padding over UTF-8 text; the 128-bit key and IV are the first
// 16 bytes of the SHA-256 of the _key and _iv strings; ciphertext as Base64 (NO_WRAP). Deterministic.
package b4a.example;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class aesencryption {
  public String _key = "";
  public String _iv = "";

  private Cipher cipher(int mode) throws Exception {
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(mode, new SecretKeySpec(derive(_key), "AES"), new IvParameterSpec(derive(_iv)));
    return c;
  }

  private static byte[] derive(String s) throws Exception {
    byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    return Arrays.copyOf(h, 16);
  }

  public String _encrypt(String text) throws Exception {
    byte[] enc = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
    return Base64.encodeToString(enc, Base64.NO_WRAP);
  }

  /** Inverse of _encrypt. */
  public String _decrypt(String text) throws Exception {
    byte[] enc = Base64.decode(text, Base64.NO_WRAP);
    return new String(cipher(Cipher.DECRYPT_MODE).doFinal(enc), StandardCharsets.UTF_8);
  }
}
