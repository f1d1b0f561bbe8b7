/*
 * Decrypts encrypted image assets and stores them as JPEG files in the app's private "imageDir"
 * directory. One shared instance is configured by init, which sets the password, salt, context and
 * IV and must run before decryptAsset or decrypt. decryptAsset opens the asset and passes it to
 * decrypt, which builds a fresh AES/CBC cipher through createCipher. The key is rebuilt on every
 * call: the password's SHA-1 digest is Base64-encoded and then stretched with PBKDF2 over the
 * salt. processStream reads the plaintext into memory, and the bytes are decoded to a Bitmap and
 * written out by saveBitmap.
 */
package com.nt.odiacalendar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class FileDecryptor {

	/**
	 * Created lazily by getInstance. Every caller shares it, so init's settings apply to all of
	 * them.
	 */
	private static FileDecryptor instance = null;

	private Context context;
	private byte[] iv;
	private SecureRandom random;
	private IvParameterSpec ivSpec;

	private final String tag = FileDecryptor.class.getSimpleName();

	private String password;
	private byte[] salt;

	private final String keyError = "Invalid Key Argument";
	private final String saltError = "Invalid Salt Argument";

	/**
	 * The PBKDF2 round count. Changing it, the salt or the password gives a different key, and
	 * existing assets no longer decrypt.
	 */
	private final int iterationCount = 1024;
	/**
	 * 128 bits gives a 16-byte AES key and also sets the 16-byte read buffer in processStream (128
	 * / 8 = 16).
	 */
	private final int keySizeBits = 128;

	private final String randomAlgorithm = "SHA1PRNG";
	private final String digestAlgorithm = "SHA1";
	private final String kdfAlgorithm = "PBKDF2WithHmacSHA1";
	private final String pbeAlgorithm = "PBEWithSHA256And256BitAES-CBC-BC";
	private final String cipherAlgorithm = "AES/CBC/PKCS5Padding";
	private final String rawCipherAlgorithm = "AES/CBC/NoPadding";

	protected FileDecryptor() {
	}

	public static FileDecryptor getInstance() {

		if (instance == null) {

			instance = new FileDecryptor();
		}
		return instance;
	}

	/**
	 * The password must be non-empty, and the salt must be hex of even length with at least 16
	 * characters. For example, 20 hex characters become a 10-byte salt. The IV is a new 16-byte
	 * array that is never filled, so only data encrypted with that same IV decrypts correctly.
	 */
	public void init(String password, String saltInHex, Context context)
			throws NoSuchAlgorithmException {

		if (this.isValidKey(password)) {
			this.password = password;
		} 
		else {
			throw new IllegalArgumentException(this.keyError);
		}

		if (this.isValidSalt(saltInHex)) {
			this.salt = this.hexToBytes(saltInHex);
		} 
		else {
			throw new IllegalArgumentException(this.saltError);
		}

		this.context = context;
		this.iv = new byte[16];
		this.random = SecureRandom.getInstance(randomAlgorithm);
		this.ivSpec = new IvParameterSpec(this.iv);

		return;
	}

	/**
	 * Write failures are printed, not thrown. The return value is the directory path, not the file
	 * path, whether or not the write succeeded.
	 */
	private String saveBitmap(Bitmap bitmap,String file) {
		ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		File fileImage = new File(directory, file);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fileImage);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			try {
				if (fos != null)
					fos.close();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return directory.getAbsolutePath();
	}

	/**
	 * The caller gets back the directory path and must join it with destFile to reach the saved
	 * JPEG.
	 */
	public String decryptAsset(String sourceAsset, String destFile)
			throws IOException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException,
			BadPaddingException, IllegalBlockSizeException {
		AssetManager manager = this.context.getAssets();

		InputStream contentIS = manager.open(sourceAsset);

		byte[] result = this.decrypt(contentIS);

		InputStream bis = new ByteArrayInputStream(result);
		Bitmap b = BitmapFactory.decodeStream(bis, null, null);
		contentIS.close();
		bis.close();

		String url = saveBitmap(b,destFile);

		b.recycle();
		System.gc();
		System.runFinalization();

		return url;
	}

	/**
	 * CipherInputStream decrypts as it reads, and the PKCS5 padding is removed at end of stream.
	 * Both streams are closed before the plaintext is returned.
	 */
	private byte[] processStream(InputStream contentIS, Cipher cipher)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		CipherInputStream cipherIS = new CipherInputStream(contentIS, cipher);

		int numOfBytes;
		byte[] input = new byte[this.keySizeBits / 8];

		while ((numOfBytes = cipherIS.read(input)) != -1) {

			baos.write(input, 0, numOfBytes);
			baos.flush();

		}
		baos.flush();
		baos.close();

		if (contentIS != null) {
			contentIS.close();
		}
		cipherIS.close();

		return baos.toByteArray();
	}

	private Cipher createCipher(int mode)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException {

		// The key is derived again for each cipher, so each decrypt pays for the full PBKDF2 run.
		Cipher c = Cipher.getInstance(this.cipherAlgorithm);
		c.init(mode, this.deriveKey(this.kdfAlgorithm), this.ivSpec,
				this.random);

		return c;
	}

	private SecretKey deriveKey(String algorithm)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			InvalidKeySpecException {

		SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);

		PBEKeySpec pbeSpec = new PBEKeySpec(this.hashPassword(this.password),
				this.salt, this.iterationCount, this.keySizeBits);

		SecretKey key = factory.generateSecret(pbeSpec);

		// The PBKDF2 key is rewrapped as an "AES" key so that the AES cipher accepts it.
		key = new SecretKeySpec(key.getEncoded(), "AES");

		return key;
	}

	/**
	 * The PBKDF2 password is the Base64 text of the SHA-1 digest, not the raw password: 20 digest
	 * bytes become 28 characters.
	 */
	private char[] hashPassword(String password)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {

		MessageDigest messageDigest = MessageDigest
				.getInstance(this.digestAlgorithm);

		messageDigest.update(password.getBytes("UTF8"));

		String encoded = Base64.encodeToString(messageDigest.digest(),
				Base64.NO_WRAP);

		return encoded.toCharArray();

	}

	public byte[] decrypt(InputStream contentIS)
			throws IOException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException {

		// Returns null when the stream is null or reports no bytes available.
		if ((contentIS == null) || (contentIS.available() == 0)) {
			return null;
		}

		Cipher c = this.createCipher(Cipher.DECRYPT_MODE);
		byte[] result = this.processStream(contentIS, c);
		return result;
	}

	private byte[] hexToBytes(String str) {
		int len = str.length();
		byte[] buffer = new byte[len / 2];
		// Each pair of hex characters makes one byte. For example, "a5" gives (10 << 4) + 5 = 165,
		// stored as (byte) -91. isValidSalt guarantees even length, so i + 1 stays in range.
		for (int i = 0; i < len; i += 2) {
			buffer[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
					+ Character.digit(str.charAt(i + 1), 16));
		}
		return buffer;
	}

	private boolean isValidSalt(String salt) {
		// Only the length is checked here; the characters are not checked to be hex digits.
		return (salt != null) && !salt.isEmpty()
				&& ((salt.length() % 2) == 0) && (salt.length() >= 16);
	}

	private boolean isValidKey(String key) {
		return (key != null) && !key.isEmpty();
	}
}
