/*
 * Checks that SPUtil hands back stored values in the type of the default it is given, falls back
 * to the default for a key never stored and forgets removed keys, and checks the MD5 and DES
 * helpers against known values and the JDK cipher.
 */
package com.gallevio.sensesupport_android_v2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {

    @Test
    public void spUtilReturnsTheTypeOfTheDefault() {
        // SPUtil is used here only after AppMaster has been initialised with the Robolectric
        // application.
        AppMaster.getInstance().init(RuntimeEnvironment.getApplication(), "https://android.newsapp.example", 2, "8000");
        SPUtil.put("font_size", 20);
        SPUtil.put("update_time", 1234567890123L);
        SPUtil.put("is_update_app", true);
        SPUtil.put("voice", "xiaowei");
        // The default decides the type read back: with an int default of 18, the stored 20 comes
        // back as the int 20.
        assertEquals(20, SPUtil.get("font_size", 18));
        // 1234567890123 does not fit in an int, so this only passes if the value is kept as a
        // long.
        assertEquals(1234567890123L, SPUtil.get("update_time", 0L));
        assertEquals(true, SPUtil.get("is_update_app", false));
        assertEquals("xiaowei", SPUtil.get("voice", ""));
        // The key is never put, so the given default "0" is what comes back.
        assertEquals("0", SPUtil.get("permission_location_refused", "0"));
        SPUtil.remove("voice");
        assertFalse(SPUtil.contains("voice"));
    }

    @Test
    public void md5AndDes() throws Exception {
        // The expected value is the standard MD5 of "abc"; MD5FitForPhp gives it in lower-case hex
        // and MD5 gives the same digest in upper case.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FormatObject.MD5FitForPhp("abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", FormatObject.MD5("abc"));

        // The JDK's own DES/CBC (IV = key) decrypts what DesUtils produced.
        String cipherText = DesUtils.encrypt("device-0001", "KEY_HERE");
        // "KEY_HERE" is 8 ASCII bytes, which is both the DES key size and the DES block size, so
        // it can serve as key and IV at once.
        byte[] key = "KEY_HERE".getBytes(StandardCharsets.US_ASCII);
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        // Decoding with the standard Base64 decoder also requires DesUtils to return standard
        // Base64 text.
        assertEquals("device-0001", new String(des.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8));
    }
}
