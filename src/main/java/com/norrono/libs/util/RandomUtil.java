/*
 * Lazily makes one shared Random; randomInt returns a value from 0 up to maxVal minus one.
 */
package com.norrono.libs.util;

import java.util.Random;

public class RandomUtil
{
	public static Random    random;
	
	public static int randomInt(final int maxVal)
	{
		if (random == null)
		{
			random = new Random();
		}
		return random.nextInt(maxVal);
	}
}
