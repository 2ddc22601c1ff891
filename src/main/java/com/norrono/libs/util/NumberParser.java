package com.norrono.libs.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberParser
{
	public static int parseIntOrZero(String strNumber)
	{
		int number = 0;
		if (strNumber != null && strNumber.length() > 0)
		{
			// Only ASCII digits pass: "007" gives 7, while "-5" gives 0. "2147483648" passes but
			// is out of the int range and gives 0 too.
			String regex = "^\\d+$"; // allow for any number of
										// digits to validate
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(strNumber);
			if (matcher.matches())
			{
				try
				{
					number = Integer.valueOf(strNumber);
				}
				catch (NumberFormatException e)
				{
					number = 0;
				}
			}
		}
		return number;
	}
}
