/*
 * Checks FileDecryptor's argument rules, and how decrypt answers an empty stream and a wrong
 * password, using the instance from getInstance and the app's assets.
 */
package com.nt.odiacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: FileDecryptor's rules. */
@RunWith(RobolectricTestRunner.class)
public class DecryptionTest {

    private final FileDecryptor decryptor = FileDecryptor.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initRefusesAnEmptyPasswordFirstThenABadSalt() {
        // The salt here is invalid too, so this message shows the key is checked before the salt.
        assertEquals("Invalid Key Argument", assertThrows(IllegalArgumentException.class,
                () -> decryptor.init("", "short", context)).getMessage());
        // Null, 15 and 17 characters are each refused, bracketing the 16-character salt used
        // below.
        for (String salt : new String[] {null, "0123456789abcde", "0123456789abcdef0"}) {
            assertEquals("Invalid Salt Argument", assertThrows(IllegalArgumentException.class,
                    () -> decryptor.init("secret", salt, context)).getMessage());
        }
    }

    @Test
    public void decryptGivesNullForAnEmptyStreamAndNoImageForAWrongKey() throws Exception {
        decryptor.init("not the password", "0123456789abcdef", context);

        assertNull(decryptor.decrypt(new ByteArrayInputStream(new byte[0])));
        byte[] result;
        // A wrong key may make decrypt throw IOException, which passes, or return bytes, which
        // then must not decode as an image.
        try {
            result = decryptor.decrypt(context.getAssets().open("may.jpg.enc"));
        } catch (IOException refused) {
            return;
        }
        assertNull(BitmapFactory.decodeByteArray(result, 0, result.length));
    }
}
