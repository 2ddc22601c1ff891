/*
 * Base64-decodes a URL-safe string and passes the bytes to a Decoder built from a fixed key; a
 * null context, blank input or any exception yields null.
 */
package com.norrono.libs.crypto;

import android.content.Context;
import android.util.Base64;

public class StringDecryptor
{
	public static String decrypt(Context context, String message)
	{
		String resultMess = null;
		if (context != null && message != null && message.trim().length() > 0)
		{
			try
			{
				Decoder decoder = new Decoder("DECRYPTION_KEY_PLACEHOLDER");
				resultMess = (String) decoder.decode(Base64.decode(message, Base64.URL_SAFE));
			}
			catch (Exception e)
			{
				resultMess = null;
				e.printStackTrace();
			}
		}
		return resultMess;
	}
}
