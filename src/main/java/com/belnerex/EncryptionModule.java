/*
 * Exposes a React Native module whose synchronous decrypt_data method turns Base64 AES ciphertext
 * from JavaScript into plain text. The key is built from the bundled production constant, the data
 * is decrypted in ECB mode with PKCS7 padding, and the result is trimmed.
 */
package com.belnerex;

import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionModule extends ReactContextBaseJavaModule {
    /**
     * Base64 text of the key bytes; decrypt_data decodes it on every call, and the decoded length
     * sets the AES key size.
     */
    private static final String PRD_KEY =  "emF4cXNjd2R2ZWZicmdudA==";
    private static final String DEV_KEY = "cXdlcnR5dWlvcHF3ZXJ0eQ==";

    private final ReactApplicationContext reactContext;

    public EncryptionModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript uses this name to find the module in NativeModules.
        return "EncryptionModule";
    }

    // Decrypts a Base64-encoded AES value with the bundled production key; returns "" on failure.
    @ReactMethod(isBlockingSynchronousMethod = true)
    public static String decrypt_data(String value) {
        try {

          byte[] decodedData = Base64.decode(PRD_KEY, Base64.DEFAULT);
          String key =  new String(decodedData);
            SecretKeySpec aesKey = new SecretKeySpec(key.getBytes(), "AES");
            // ECB takes no IV, so init needs only the key, and each 16-byte block decrypts on its
            // own.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            // The input must be Base64 ciphertext; a malformed string or a bad padding block
            // throws, and the catch turns either into "".
            byte[] decodedBytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            String decryptedString = new String(decryptedBytes);
            // trim strips leading and trailing characters up to U+0020, including any control
            // characters left after decryption.
            decryptedString = decryptedString.trim();
            return decryptedString;
        } catch (Exception e) {
            // Only a fixed message is logged, so the exception detail is not kept.
            Log.d("AES Text:","error decrypting");
            return "";
        }
    }

}
