/*
 * Values go through encrypt on put and decrypt on getString, and both use the AES key built once
 * in the constructor. toKey maps each preference name the same way for reads and writes. Any
 * failure in hashing, encryption or decoding is rethrown as the unchecked
 * SecurePreferencesException.
 */
package com.solvelix.wordcross;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are AES encrypted with a key derived from secureKey; with
 * encryptKeys the keys are stored as keyed hashes, so they never clash with plain keys in the
 * same file.
 */
class SecurePreferences
{
	public static class SecurePreferencesException extends RuntimeException
	{
		public SecurePreferencesException(Throwable e)
		{
			super(e);
		}
	}

	private final SharedPreferences preferences;
	private final SecretKeySpec key;
	private final boolean encryptKeys;

	public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys)
	{
		try
		{
			this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
			// The key is the SHA-256 digest of secureKey's UTF-8 bytes, always 32 bytes, so
			// AES-256 is used whatever the length of secureKey.
			this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secureKey.getBytes(StandardCharsets.UTF_8)), "AES");
			this.encryptKeys = encryptKeys;
		}
		catch(Exception e)
		{
			throw new SecurePreferencesException(e);
		}
	}

	public void put(String key, String value)
	{
		preferences.edit().putString(toKey(key), encrypt(value)).apply();
	}

	/**
	 * Returns null when the key has no value.
	 */
	public String getString(String key)
	{
		String value = preferences.getString(toKey(key), null);

		return value == null ? null : decrypt(value);
	}

	private String toKey(String key)
	{
		if (!encryptKeys)
		{
			return key;
		}

		try
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// The hash is seeded with the AES key bytes, so the same name maps to a different
			// stored key under a different secureKey; the 32 digest bytes always encode to a
			// 44-character Base64 string.
			digest.update(this.key.getEncoded());

			return Base64.encodeToString(digest.digest(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		}
		catch(Exception e)
		{
			throw new SecurePreferencesException(e);
		}
	}

	private String encrypt(String value)
	{
		try
		{
			byte[] iv = new byte[16];
			// A fresh random 16-byte IV on each call makes equal values encrypt to different
			// strings.
			new SecureRandom().nextBytes(iv);

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));

			// The stored layout is the IV followed by the ciphertext; for example, a 5-byte value
			// pads to 16 bytes, so 32 bytes are stored.
			byte[] out = new byte[iv.length + data.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(data, 0, out, iv.length, data.length);

			return Base64.encodeToString(out, Base64.NO_WRAP);
		}
		catch(Exception e)
		{
			throw new SecurePreferencesException(e);
		}
	}

	private String decrypt(String value)
	{
		try
		{
			byte[] in = Base64.decode(value, Base64.NO_WRAP);

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The first 16 bytes are read back as the IV and the rest as ciphertext; input that is
			// too short or has bad padding throws and becomes SecurePreferencesException.
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));

			return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
		}
		catch(Exception e)
		{
			throw new SecurePreferencesException(e);
		}
	}
}
