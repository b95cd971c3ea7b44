package com.quanora.aurora.entity.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of stored FTP passwords (the class name is historical: this is not a
 * hash). AES-GCM with a random 12-byte IV per value; the stored text is Base64 of IV + ciphertext
 * + tag, at most 255 characters for passwords of up to 161 bytes.
 *
 * The AES key is the SHA-256 of the passphrase in the system property aurora.crypto.key. Without
 * that property, passwords are neither encrypted nor decrypted. Keep the property: values stored
 * under one key cannot be decrypted under another.
 */
public class MD5
{
	public static final String KEY_PROPERTY = "aurora.crypto.key";

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	private static final SecureRandom random = new SecureRandom();

	private MD5()
	{
	}

	public static String encrypt(String plainText)
	{
		try
		{
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
			byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(
					ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Password encryption failed", e);
		}
	}

	public static String decrypt(String encryptedText)
	{
		try
		{
			byte[] data = Base64.getDecoder().decode(encryptedText);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
			byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Password decryption failed", e);
		}
	}

	private static SecretKeySpec key() throws Exception
	{
		String passphrase = System.getProperty(KEY_PROPERTY, "");
		if (passphrase.isEmpty())
		{
			throw new IllegalStateException(KEY_PROPERTY + " is not set");
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}
