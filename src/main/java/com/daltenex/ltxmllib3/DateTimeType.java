/*
 * Defines a fixed set of shared DateTimeType instances, one per date/time kind, which Conversions
 * and DateTimeColBase compare by identity. The private constructor stops new kinds from being
 * created, and readResolve maps each deserialized object back to the matching shared instance by
 * its name, so identity checks still hold after serialization.
 */
package com.daltenex.ltxmllib3;

import java.io.ObjectStreamException;
import java.io.Serializable;

// type representing the different forms of dateTime
public final class DateTimeType implements Serializable
{
	private final String name;
	private DateTimeType(String s)
	{
		name = s;
	}

	public String toString()
	{
		return name;
	}

	public static DateTimeType yearZero	= new DateTimeType("Invalid Year Zero");
	public static DateTimeType dateTime	= new DateTimeType("dateTime");
	public static DateTimeType date		= new DateTimeType("date");
	public static DateTimeType gYearMonth	= new DateTimeType("gYearMonth");
	public static DateTimeType gYear		= new DateTimeType("gYear");
	public static DateTimeType time		= new DateTimeType("time");
	public static DateTimeType gDay		= new DateTimeType("gDay");
	public static DateTimeType gMonth		= new DateTimeType("gMonth");
	public static DateTimeType gMonthDay	= new DateTimeType("gMonthDay");

	// this method is called by serialization
	private Object readResolve() throws ObjectStreamException
	{
		// Matching is by name string; for example, a stream object named "gDay" resolves to gDay,
		// and an unknown name resolves to null.
		if (name.compareTo("Invalid Year Zero") == 0)
		{
			return yearZero;
		}
		if (name.compareTo("dateTime") == 0)
		{
			return dateTime;
		}
		if (name.compareTo("date") == 0)
		{
			return date;
		}
		if (name.compareTo("gYearMonth") == 0)
		{
			return gYearMonth;
		}
		if (name.compareTo("gYear") == 0)
		{
			return gYear;
		}
		if (name.compareTo("time") == 0)
		{
			return time;
		}
		if (name.compareTo("gDay") == 0)
		{
			return gDay;
		}
		if (name.compareTo("gMonth") == 0)
		{
			return gMonth;
		}
		if (name.compareTo("gMonthDay") == 0)
		{
			return gMonthDay;
		}

		return null;
	}
}
