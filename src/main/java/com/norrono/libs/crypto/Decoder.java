/*
 * Holds a constructor that takes a key and stores nothing, and a decode method that raises
 * UnsupportedOperationException for every input.
 */
package com.norrono.libs.crypto;

/**
 * The cipher and its key are not part of the project, so nothing can be decoded: decode always
 * throws and StringDecryptor returns null.
 */
class Decoder
{
	Decoder(String key)
	{
	}

	Object decode(byte[] cipher) throws Exception
	{
		throw new UnsupportedOperationException("no decoder available");
	}
}
