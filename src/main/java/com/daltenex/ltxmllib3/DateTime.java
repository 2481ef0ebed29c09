package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
* Holds an xsd dateTime, date, time, gYearMonth, gYear, gMonthDay, gMonth or gDay value
*/
public final class DateTime implements Serializable, Cloneable
{
	/**
	 * Entry m-1 is the number of days before month m, with the last entry closing the year: March
	 * 1 is day 59 + 1 = 60 in a non-leap year.
	 */
	private static final short[]	cumulativeDays	=	new short[] {	0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365 };	// Number of days to beginning of month for non-leap year
	/**
	 * February holds 29, so a non-leap year has to be checked separately, as validate and
	 * addDuration do.
	 */
	private static final byte[]		daysInMonth			=	new byte[] {	31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };				// Number of days in each month of leap year

	private DateTimeType				type						=	DateTimeType.dateTime;

	private short								year						=	0;
	private byte								month						=	0;
	private byte								day							=	0;
	private byte								hour						=	0;
	private byte								minute					=	0;
	private byte								second					=	0;
	private short								milliSecond			=	0;
	private short								microSecond			=	0;
	private short								nanoSecond			=	0;

	/**
	 * utc is true for any value with an offset and after setUTC; timeZoneUsed is true only while
	 * an offset is held, and then utc is true as well.
	 */
	private boolean							utc							=	false;
	private boolean							timeZoneUsed		=	false;
	/**
	 * zoneHour carries the sign, -23 to 23; zoneMinute is always 0 to 59.
	 */
	private byte								zoneMinute			=	0;
	private byte								zoneHour				=	0;

	/** Returns the current time out of the system */
	public static DateTime getCurrentTime(boolean pbUseLocalTimeZone)
	{
		DateTime	currentTime	=	new DateTime();
		// A new GregorianCalendar holds the current time in the default zone.
		try {currentTime.setDateTime(new GregorianCalendar(), pbUseLocalTimeZone);}
		catch (LtInvalidValueException e) { e.printStackTrace();  assert(false); }
		catch (LtInvalidStateException e) { e.printStackTrace();  assert(false); }
		return currentTime;
	}
	/** Constructor, starts out cleared (yearZero) */
	public DateTime() { reset(); }
	/** Constructor, with just a date type */
	DateTime(DateTimeType type_In) { reset(); type = type_In;}
	/** Constructor, parsing an XSD string of the given date type */
	public DateTime(DateTimeType type_In, String value_In)
	throws LtInvalidValueException
	{
		// type_In only picks the parser; the stored type comes from the string, so other types get
		// whichever date form the length selects.
		if (type_In == DateTimeType.dateTime)		parseXSDDateTime(value_In);
		else if (type_In == DateTimeType.time)	parseXSDTime(value_In);
		else																		parseXSDDate(value_In);
	}
	/** Constructor, with full date/time. Throws Exception if invalid time is included. */
	public DateTime(GregorianCalendar gCal, boolean pbUseLocalTimeZone) throws LtInvalidValueException
	{	try {setDateTime(gCal, pbUseLocalTimeZone);	}
		catch (LtInvalidStateException	e)		{ e.printStackTrace();  assert(false); }
	}
	/** Constructor, with just date (no time/offsets) */
	public DateTime(short	year_In, byte month_In, byte	day_In)
	throws LtInvalidValueException
	{
		// setAll raises the state exception only on a type mismatch, and its own reset sets
		// yearZero first, so the check passes.
		try										{ setAll(DateTimeType.date, year_In, month_In, day_In, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0); }
		catch (LtInvalidStateException	e)		{ e.printStackTrace();  assert(false); }
	}
	/** Constructor, with date and time (no fractional seconds). Throws Exception if invalid time is included. */
	public DateTime(short	year_In,	byte	month_In, byte	day_In,	byte	hour_In,	byte minute_In,
									byte	second_In)
	throws LtInvalidValueException
	{
		try										{ setAll(DateTimeType.dateTime, year_In, month_In, day_In, hour_In, minute_In, second_In, (short)0, (short)0, (short)0); }
		catch (LtInvalidStateException	e)		{ e.printStackTrace();  assert(false); }
	}
	/** Constructor, with full date/time. Throws Exception if invalid time is included. */
	public DateTime(short	year_In,	byte	month_In, byte	day_In,	byte	hour_In,	byte minute_In,
									byte	second_In,	short milliSecond_In,	short microSecond_In,	short nanoSecond_In)
	throws LtInvalidValueException
	{
		try										{ setAll(DateTimeType.dateTime, year_In, month_In, day_In, hour_In, minute_In, second_In, milliSecond_In, microSecond_In, nanoSecond_In); }
		catch (LtInvalidStateException	e)		{ e.printStackTrace();  assert(false); }
	}

	
	/** Gets the type of date stored in this instance */
	public DateTimeType			getType()				{ return type; }

	/** Returns the date and time as a Native java Calendar in the current/local Time zone */
	public GregorianCalendar	getCalendar(boolean pbUseLocalTimeZone)
	throws LtInvalidStateException
	{
		GregorianCalendar gcal	=	new GregorianCalendar();

		if (type == DateTimeType.date || type == DateTimeType.dateTime)
		{
			gcal.set(year, month - 1, day, hour, minute, second);	// Note the month is changes from 1 based, to 0 base
			// The six-field set leaves MILLISECOND from the current time the calendar started
			// with, so it has to be overwritten here.
			gcal.set(GregorianCalendar.MILLISECOND, milliSecond);

			// The offset is in milliseconds: zone 05:30 gives (300 + 30) * 60000 = 19,800,000, and
			// -05:30 gives (-300 - 30) * 60000.
			// Without the flag the calendar keeps its default zone.
			// The default zone's daylight saving is cleared, so the stored offset is the whole offset.
			if (pbUseLocalTimeZone)	{ gcal.set(GregorianCalendar.ZONE_OFFSET, (((60 * zoneHour) + (zoneHour < 0 ? -zoneMinute : zoneMinute)) * 1000 * 60));  gcal.set(GregorianCalendar.DST_OFFSET, 0); }
		}
		else	throw new LtInvalidStateException("Failed to getCalendar. Invalid Date Type: " + type.toString());

		return gcal;
	}
	
	/** Gets the year (valid for date, dateTime, gYearMonth and gYear)*/
	public short				getYear()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.date || type == DateTimeType.gYearMonth || type == DateTimeType.gYear)
										return year;
		else	throw new LtInvalidStateException("Failed to getYear. Invalid Date Type: " + type.toString());
	}

	/** Gets the Month (valid for date, dateTime, gYearMonth, gMonthDay and gMonth)*/
	public byte					getMonth()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.date || type == DateTimeType.gYearMonth || type == DateTimeType.gMonthDay || type == DateTimeType.gMonth)
										return month;
		else	throw new LtInvalidStateException("Failed to getMonth. Invalid Date Type: " + type.toString());
	}

	/** Gets the Day (valid for date, dateTime, gDay and gMonthDay)*/
	public byte					getDay()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.date || type == DateTimeType.gDay || type == DateTimeType.gMonthDay)
										return day;
		else	throw new LtInvalidStateException("Failed to getDay. Invalid Date Type: " + type.toString());
	}

	/** Gets the Hour (valid for dateTime and time)*/
	public byte					getHour()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return hour;
		else	throw new LtInvalidStateException("Failed to getHour. Invalid Date Type: " + type.toString());
	}

	/** Gets the Minute (valid for dateTime and time)*/
	public byte					getMinute()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return minute;
		else	throw new LtInvalidStateException("Failed to getMinute. Invalid Date Type: " + type.toString());
	}

	/** Gets the Seconds (valid for dateTime and time)*/
	public byte					getSecond()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return second;
		else	throw new LtInvalidStateException("Failed to getSecond. Invalid Date Type: " + type.toString());
	}

	/** Gets Seconds (valid for dateTime and time) with all the milli, micro and nanoseconds rolled into it*/
	public double					getRealSecond()
	throws LtInvalidStateException
	{
		// Second 5, milli 250, micro 500 and nano 0 give 5.2505; 1000*1000*1000 still fits in an
		// int.
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return (double)second + ((double)milliSecond/1000) + ((double)microSecond/(1000*1000))  + ((double)nanoSecond/(1000*1000*1000));
		else	throw new LtInvalidStateException("Failed to getSecond. Invalid Date Type: " + type.toString());
	}

	/** Gets the MilliSecond (valid for dateTime and time)*/
	public short					getMilliSecond()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return milliSecond;
		else	throw new LtInvalidStateException("Failed to getMilliSecond. Invalid Date Type: " + type.toString());
	}

	/** Gets the Micro Second (valid for dateTime and time)*/
	public short					getMicroSecond()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return microSecond;
		else	throw new LtInvalidStateException("Failed to getMicroSecond. Invalid Date Type: " + type.toString());
	}

	/** Gets the Nano Second (valid for dateTime and time)*/
	public short					getNanoSecond()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.time)
										return nanoSecond;
		else	throw new LtInvalidStateException("Failed to getNanoSecond. Invalid Date Type: " + type.toString());
	}

	/** Gets the Day of the week (valid for date and dateTime)*/
	public byte					getDayOfWeek()
	throws LtInvalidStateException
	{
		if (type == DateTimeType.dateTime || type == DateTimeType.date)
										return (byte)(((year - 1) * 365 + (year - 1) / 4 - (year - 1) / 100 + (year - 1) / 400 + getDayOfYear()) % 7);
		else	throw new LtInvalidStateException("Failed to getDayOfWeek. Invalid Date Type: " + type.toString());
	}

	/** Gets the day of the year (valid for date and dateTime)*/
	public short				getDayOfYear()
	throws LtInvalidStateException
	{
		// Adds a day after February in leap years: 2004-03-01 gives 59 + 1 + 1 = 61.
		if (type == DateTimeType.dateTime || type == DateTimeType.date)
										return (short)(cumulativeDays[month - 1] + day + ((isLeapYear(year) && month > 2) ? 1 : 0));
		else	throw new LtInvalidStateException("Failed to getDayOfYear. Invalid Date Type: " + type.toString());
	}

	public boolean				isUTC()							{ return utc;	}							// NOT thread safe
	public boolean				hasTimeZone()					{ return timeZoneUsed;	}					// NOT thread safe
	public int					getZoneHour() throws LtInvalidStateException				{ if (!timeZoneUsed) throw new LtInvalidStateException("TimeZone is not been used");	return zoneHour; }		// NOT thread safe
	public int					getZoneMinute() throws LtInvalidStateException				{ if (!timeZoneUsed) throw new LtInvalidStateException("TimeZone is not been used");	return zoneMinute; }	// NOT thread safe

	/** Returns a copy of this instance */
	public Object				clone() 
	{ try
		{ DateTime copy;
			copy = (DateTime)super.clone();
			return copy;		// No nested references
		} catch (CloneNotSupportedException e)			{ e.printStackTrace(); assert(false); throw new InternalError(); }
	}	// NOT thread safe

	/** Equal when compareTo reports equal */
	public boolean				equals(Object other)
	{ return other instanceof DateTime
				&& compareTo((DateTime)other) == CompareResult.equal;
	}	// NOT thread safe

	/** Returns a hash code built from the date, time and zone fields of the normalized value, so values equal across zones hash alike */
	public int					hashCode() { DateTime n = getNormalized(); return n.year + n.month + n.day  ^  n.hour + n.minute + n.second  ^  n.milliSecond + n.microSecond + n.nanoSecond  ^  n.zoneHour + n.zoneMinute; }	// NOT thread safe

	/**
	 * An indeterminate comparison makes before, after and both Equal forms return false.
	 */
	public boolean				before(DateTime dateTime) throws LtInvalidStateException	{ if (dateTime == null) throw new IllegalArgumentException("DateTime cannot be null"); return (compareTo(dateTime) == CompareResult.lessThan); }			// NOT thread safe
	public boolean				beforeEqual(DateTime dateTime) throws LtInvalidStateException	{ if (dateTime == null) throw new IllegalArgumentException("DateTime cannot be null"); CompareResult compResult = compareTo(dateTime); return (compResult == CompareResult.lessThan || compResult == CompareResult.equal); }	// NOT thread safe
	public boolean				after(DateTime dateTime) throws LtInvalidStateException	{ if (dateTime == null) throw new IllegalArgumentException("DateTime cannot be null");  return (compareTo(dateTime) == CompareResult.greaterThan); }			// NOT thread safe
	public boolean				afterEqual(DateTime dateTime) throws LtInvalidStateException	{ if (dateTime == null) throw new IllegalArgumentException("DateTime cannot be null"); CompareResult compResult = compareTo(dateTime); return (compResult == CompareResult.greaterThan || compResult == CompareResult.equal);	}// NOT thread safe

	/** Adds a Duration to the current date as a new date, without modifying the current date */
	public DateTime				add(Duration duration) throws LtInvalidValueException				{ if (duration == null) throw new IllegalArgumentException("Duration cannot be null"); DateTime newDateTime = (DateTime)clone(); newDateTime.addDuration(duration);         return newDateTime; }	// NOT thread safe
	/** Adds a Duration to the current date, and modifies the date, but not creating a new instance */
	public void					increaseBy(Duration duration) throws LtInvalidValueException		{ if (duration == null) throw new IllegalArgumentException("Duration cannot be null");     addDuration(duration);   }															// NOT thread safe
	/** Subtracts a Duration to the current date as a new date, without modifying the current date */
	public DateTime				subtract(Duration duration) throws LtInvalidValueException	{ if (duration == null) throw new IllegalArgumentException("Duration cannot be null");	DateTime newDateTime = (DateTime)clone(); newDateTime.decreaseBy(duration);    return newDateTime; }// NOT thread safe
	/** Substracts a Duration from the current date, and modifies the date, but not creating a new instance */
	public void					decreaseBy(Duration duration) throws LtInvalidValueException	{ if (duration == null) throw new IllegalArgumentException("Duration cannot be null");     Duration negated = (Duration)duration.clone(); negated.negate(); addDuration(negated); }															// NOT thread safe

	/** Sets the current date time 
		 * @param pbUseLocalTimeZone - specifies if the time zone should be used for the time set
	*/
	public void					setDateTime(GregorianCalendar gCal, boolean pbUseLocalTimeZone)
	throws LtInvalidValueException, LtInvalidStateException
	{
		if (gCal == null)
			throw new IllegalArgumentException("GregorianCalendar cannot be null");

		// Set the year
		// Java keeps the year positive and flags years before the common era with ERA set to BC
		short year = (short)gCal.get(GregorianCalendar.YEAR);
	
		// There is no year 0: 1 BC becomes -1, which matches validate rejecting year 0.
		if (gCal.get(GregorianCalendar.ERA) == GregorianCalendar.BC) {
			year = (short) - year;	// Change the year if the era is BC
		}

		// setAll calls reset, which clears the time zone, so the zone can only be set after this
		// call.
		setAll(DateTimeType.dateTime, 
				year, 
				(byte)(gCal.get(GregorianCalendar.MONTH) + 1) /* real month */, 
				(byte)gCal.get(GregorianCalendar.DAY_OF_MONTH), 
				(byte)gCal.get(GregorianCalendar.HOUR_OF_DAY), 
				(byte)gCal.get(GregorianCalendar.MINUTE), 
				(byte)gCal.get(GregorianCalendar.SECOND), 
				(short)gCal.get(GregorianCalendar.MILLISECOND), 
				(short)0, 
				(short)0);

		if (pbUseLocalTimeZone) 
		{
			// The offset at the calendar's instant, daylight saving included; 19,800,000 ms becomes
			// 330 minutes.
			int gmtOffset = ((gCal.get(GregorianCalendar.ZONE_OFFSET) + gCal.get(GregorianCalendar.DST_OFFSET)) / (1000*60) /* milliseconds to minutes */);

			// 330 minutes splits into hour 5 and minute 30; -210 into hour -3 and minute 30.
			setTimeZone((byte)(gmtOffset/60),(byte)Math.abs(gmtOffset%60));

		}
	}	// NOT thread safe

	/** Sets the current date time
	Example:	2003-10-07T19:29:00 */
	public void					setDateTime(short	year_In,	byte	month_In, byte	day_In,	byte	hour_In,	byte	minute_In,
											byte	second_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.dateTime, year_In, month_In, day_In, hour_In, minute_In, second_In, (short)0, (short)0, (short)0);
	}	// NOT thread safe
	public void					setDateTime(short	year_In,	byte	month_In, byte	day_In,	byte	hour_In,	byte	minute_In,
											byte	second_In,	short milliSecond_In,	short microSecond_In,	short nanoSecond_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.dateTime, year_In, month_In, day_In, hour_In, minute_In, second_In, milliSecond_In, microSecond_In, nanoSecond_In);
	}	// NOT thread safe

	public void					setGYear(short year_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		// Fields a gYear does not carry are passed as 0 because validate requires them to be 0.
		setAll(DateTimeType.gYear, year_In, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0);
	}	// NOT thread safe

	public void					setGYearMonth(short year_In, byte month_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.gYearMonth, year_In, month_In, (byte)0, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0);
	}	// NOT thread safe

	public void					setGMonth(byte month_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.gMonth, (short)0, month_In, (byte)0, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0);
	}	// NOT thread safe

	public void					setGMonthDay(byte month_In, byte day_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.gMonthDay, (short)0, month_In, day_In, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0);
	}	// NOT thread safe

	public void					setGDay(byte day_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.gDay, (short)0, (byte)0, day_In, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0);
	}	// NOT thread safe

	/** Sets the current date
	Example: 2003-10-07 */
	public void					setDate(short	year_In,	byte	month_In, byte	day_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.date, year_In, month_In, day_In, (byte)0, (byte)0, (byte)0, (short)0, (short)0, (short)0);
	}	// NOT thread safe

	/** Sets the current time 
	Example: 08:09:00 */
	public void					setTime(byte	hour_In, byte	minute_In, byte	second_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.time, (short)0, (byte)0, (byte)0, hour_In, minute_In, second_In, (short)0, (short)0, (short)0);
	}	// NOT thread safe
	public void					setTime(byte	hour_In, byte	minute_In, byte	second_In,
											short milliSecond_In,	short microSecond_In,	short nanoSecond_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		setAll(DateTimeType.time, (short)0, (byte)0, (byte)0, hour_In, minute_In, second_In, milliSecond_In, microSecond_In, nanoSecond_In);
	}	// NOT thread safe
	public void					setFracTime(short milliSecond_In,	short microSecond_In,	short nanoSecond_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		// This gives a time with the current hour, minute and second and the given fraction.
		setAll(DateTimeType.time, (short)0, (byte)0, (byte)0, hour, minute, second, milliSecond_In, microSecond_In, nanoSecond_In);
	}	// NOT thread safe

	/** Sets the current time zone offset (this also marks the value as UTC based)
	@param	hour_In			valid -23 to 23
	@param	minute_In		valid 00 to 59 */
	public void					setTimeZone(byte hour_In, byte minute_In)
	throws LtInvalidValueException
	{
		if (hour_In >= -23 && hour_In <= 23 && minute_In >= 0 && minute_In <= 59)
		{
			// Any offset also marks the value UTC based, which compareTo relies on to normalize
			// it.
			utc				=	true;
			timeZoneUsed	=	true;
			zoneHour			=	hour_In;
			zoneMinute		=	minute_In;
		}
		else throw new LtInvalidValueException("Invalid TimeZone [" + hour_In + ":" + minute_In + "]");
	}	// NOT thread safe

	/** Forces the timezone to be UTC and strips the time zone if there is one leaving the time values the same  */
	public void					setUTC()
	throws LtInvalidValueException
	{
		// Date and time fields are kept; only the offset is dropped, so toString then writes Z.
		utc				=	true;
		timeZoneUsed	=	false;
		zoneHour			=	0;
		zoneMinute		=	0;
	}	// NOT thread safe

	/** Converts the current dateTime to GMT time (if it is not already) - This presumes the dateTime as entered is GMT time and
		then adds or subracts the hours and minutes from it */
	public DateTime				getNormalized()
	{
		// Only the copy is shifted; this instance keeps its fields and zone.
		DateTime newDateTime =	(DateTime)clone();

		if (timeZoneUsed)
		{
			try
			{
				// The sign is carried by zoneHour alone, since zoneMinute is always 0 to 59, so
				// the direction below follows zoneHour.
				Duration	zone =	new Duration(Math.abs(zoneHour), zoneMinute, 0L);

				// UTC is the local time less its offset: a positive offset is subtracted, a
				// negative one added
				if (zoneHour < 0)		newDateTime.increaseBy(zone);
				else								newDateTime.decreaseBy(zone);

				// After shifting, the copy holds a 00:00 zone and so stays UTC based.
				newDateTime.setTimeZone((byte)0, (byte)0);
			}
			catch (LtInvalidValueException e)	{ e.printStackTrace();  assert(false); }
		}

		return newDateTime;
	}

	/** Parses an XSD dateTime, such as 2003-09-06T10:56:00Z (Zulu UTC), 2003-09-06T10:56:00+05:00 (with offset) or 2003-09-06T10:56:00 (local time)
		The year may be +ve or -ve */
	public void					parseXSDDateTime(String value_In)
	throws LtInvalidValueException
	{
		if (value_In == null)
			throw new LtInvalidValueException("Invalid DateTime (Null String)");
		else {
			// The first T splits the value; everything after it, zone included, goes to parseTime.
			int iDatePos = value_In.indexOf('T');
			if (iDatePos == -1)
			{
				throw new LtInvalidValueException("Invalid XSD DateTime [" + value_In + "]");
			}
			else
			{
				reset();
				parseDate(value_In.substring(0, iDatePos));
				
				// The part before T must read as a full date; "2003-09T10:00:00" reads as
				// gYearMonth and is rejected.
				if (type != DateTimeType.date)
				{
					throw new LtInvalidValueException("Invalid XSD DateTime [" + value_In + "] expected CCYY-MM-DDThh:mm:ss[.ff]");
				}
				else
				{
					// Parse the remainder of the string as a time value
					parseTime(value_In.substring(iDatePos+1));
					//Set the type to DateTime
					type	=	DateTimeType.dateTime;

					// Validation runs only after the type is switched to dateTime, since parseTime
					// leaves it as time and the dateTime checks cover both date and time fields.
					validate();
				}
			}
		}
	}	// NOT thread safe

	public void					parseXSDDate(String s)
	throws LtInvalidValueException
	{
		// Reset first: the parsers assign only the fields they read and add fraction digits with
		// +=, so leftovers from an earlier value would remain.
		reset();
		// A trailing Z (Zulu) marks the value UTC; the date before it is read as usual.
		boolean zulu = (s != null && s.endsWith("Z"));
		parseDate(zulu ? s.substring(0, s.length() - 1) : s);
		if (zulu)	setUTC();
		validate();
	}
	public void					parseXSDTime(String s)
	throws LtInvalidValueException
	{
		reset();
		parseTime(s);
		validate();
	}

	/** Comparison. 
		Values with a time zone are normalized first. When only one side is UTC based, the other side is tried
		at +14 and -14 hours, and indeterminate is returned if that does not settle the order */
	public CompareResult				compareTo(DateTime operand)
	{
		if (operand == null)
			throw new IllegalArgumentException("Invalud DateTime (null)");

		DateTime	firstDt	=	null;
		DateTime	lastDt	=	null;

		// Copies are taken because the probing below sets zones on them; this instance and the
		// operand stay unchanged.
		if (hasTimeZone())	firstDt = getNormalized();
		else				firstDt = (DateTime)clone();
		if (operand.hasTimeZone())
		{	lastDt = operand.getNormalized();
		}
		else
		{	lastDt = (DateTime)operand.clone();
		}

		// When both sides are UTC based, or both are local, the fields compare directly; any
		// offsets were already folded in by getNormalized.
		if ((firstDt.isUTC() && lastDt.isUTC())	|| (!firstDt.isUTC() && !lastDt.isUTC()))
							return compareFields(firstDt, lastDt);
		else	// Cannot determine
		{
			try
			{
				if (firstDt.isUTC())	// first is UTC
				{
					// use the range UTC +/- 14hours
					lastDt.setTimeZone((byte)14, (byte) 0);
					DateTime	afterUtcDt =	lastDt.getNormalized();	// Now after UTC
					CompareResult result2 = compareFields(firstDt, afterUtcDt);

					if (result2 == CompareResult.lessThan)	// 'as' is in range
							return result2;

					// before UTC, probed from the same unshifted value
					lastDt.setTimeZone((byte)-14, (byte) 0);
					CompareResult result3 = compareFields(firstDt, lastDt.getNormalized());	
					
					if (result3 == CompareResult.greaterThan)
							return result3;
				}
				else		// last is UTC
				{
					// use the range UTC +/- 14hours

					firstDt.setTimeZone((byte)14, (byte)0);
						DateTime	afterUtcDt =	firstDt.getNormalized();	// Now after UTC
						CompareResult result2 = compareFields(afterUtcDt, lastDt);
						if (result2 == CompareResult.greaterThan)	// 'Last' is in range, so its required
								return result2;

					// before UTC, probed from the same unshifted value
					firstDt.setTimeZone((byte)-14, (byte)0);
						DateTime	beforeUtcDt = firstDt.getNormalized();
						CompareResult result3 = compareFields(beforeUtcDt, lastDt);
						if (result3 == CompareResult.lessThan)	 
								return result3;
				}
			}	// endtry
			catch (LtInvalidValueException e)	{ e.printStackTrace(); assert(false); }

			// Reached when neither probe settles the order, and also when setting a zone failed.
			return CompareResult.indeterminate;
		}
	}	// NOT thread safe

	/** Returns a string representation of the instance using the default format */
	public String					toString() { return toString(null); }
	/** Returns a string representation of the instance
		Formatting options....
			s					ISO 8601 string such as 2001-07-04T12:08:56
			null, "" or G		the default DateFormat (date and dateTime only)
		Anything else gives an "Invalid Format" text */
	public String				toString(String format_In)
	{
		if (type == DateTimeType.yearZero)		return type.toString();

		StringBuffer strRet = new StringBuffer();

		// Use the default DateFormat if no format is passed
		if ( (format_In == null || "".equals(format_In) || "G".equals(format_In)) && (type == DateTimeType.date || type == DateTimeType.dateTime) )
		{
			// Only date and dateTime use the default DateFormat; getCalendar(true) applies the
			// stored zone offset.
			try {	strRet.append(DateFormat.getInstance().format(getCalendar(true).getTime()));	}
			catch (LtInvalidStateException e) { e.printStackTrace();  assert(false); }
		}
		else if ("s".equals(format_In))
		{
			if (type == DateTimeType.date)
			{// ISO 8601
				// The sign is written first and the magnitude padded to width 4.
				strRet.append((year < 0 ? "-" : ""));
				strRet.append(VersionFormat.zeroPad(Math.abs(year), 4));
				strRet.append("-");
				strRet.append(VersionFormat.zeroPad(month, 2));
				strRet.append("-");
				strRet.append(VersionFormat.zeroPad(day, 2));
			}
			else 	if (type == DateTimeType.dateTime)
			{// ISO 8601
				strRet.append((year < 0 ? "-" : ""));
				strRet.append(VersionFormat.zeroPad(Math.abs(year), 4));
				strRet.append("-");
				strRet.append(VersionFormat.zeroPad(month, 2));
				strRet.append("-");
				strRet.append(VersionFormat.zeroPad(day, 2));
				strRet.append("T");
				strRet.append(VersionFormat.zeroPad(hour, 2));
				strRet.append(":");
				strRet.append(VersionFormat.zeroPad(minute, 2));
				strRet.append(":");
				strRet.append(VersionFormat.zeroPad(second, 2));
				strRet.append(VersionFormat.formatFraction(milliSecond, microSecond, nanoSecond));
			}
			else if (type == DateTimeType.gDay)
			{
				strRet.append("---");
				strRet.append(VersionFormat.zeroPad(day, 2));
			}
			else if (type == DateTimeType.gMonth)
			{
				strRet.append("--");
				strRet.append(VersionFormat.zeroPad(month, 2));
			}
			else if (type == DateTimeType.gMonthDay)
			{
				strRet.append("--");
				strRet.append(VersionFormat.zeroPad(month, 2));
				strRet.append("-");
				strRet.append(VersionFormat.zeroPad(day, 2));
			}
			else if (type == DateTimeType.time)
			{// ISO 8601
				strRet.append(VersionFormat.zeroPad(hour, 2));
				strRet.append(":");
				strRet.append(VersionFormat.zeroPad(minute, 2));
				strRet.append(":");
				strRet.append(VersionFormat.zeroPad(second, 2));
				strRet.append(VersionFormat.formatFraction(milliSecond, microSecond, nanoSecond));
			}
			else if (type == DateTimeType.gYear)
			{
				strRet.append((year < 0 ? "-" : ""));
				strRet.append(VersionFormat.zeroPad(Math.abs(year), 4));
			}
			else if (type == DateTimeType.gYearMonth)
			{
				strRet.append((year < 0 ? "-" : ""));
				strRet.append(VersionFormat.zeroPad(Math.abs(year), 4));
				strRet.append("-");
				strRet.append(VersionFormat.zeroPad(month, 2));
			}

			// Values that are not UTC based get no suffix; UTC without an offset gets Z.
			if (utc)
			{
				if (timeZoneUsed)
				{
					strRet.append((zoneHour < 0 ? "-" : "+"));
					strRet.append(VersionFormat.zeroPad(Math.abs(zoneHour), 2));
					strRet.append(":");
					strRet.append(VersionFormat.zeroPad(zoneMinute, 2));
				}
				else							strRet.append("Z");
			}
		}
		else
		{
			// toString() on a time or g* value lands here too, since the default format covers
			// only date and dateTime.
			strRet.append("Invalid Format for type: ");
			strRet.append(type.toString());
		}
		return strRet.toString();
	}

	/** Internal function that clears the instance, sets all the fields and validates them */
	private void				setAll(DateTimeType type, short	year_In,	byte	month_In,byte	day_In,	byte	hour_In, byte minute_In, byte	second_In, short milliSecond_In, short microSecond_In, short nanoSecond_In)
	throws LtInvalidValueException, LtInvalidStateException
	{
		// reset also drops the zone and the utc flag, so every setter leaves a value without a
		// zone.
		reset();

		if (this.type == DateTimeType.yearZero || this.type == type)
		{
			this.type	=	type;			year		=	year_In;		month			=	month_In;			day				=	day_In;
											hour		=	hour_In;		minute		=	minute_In;	second		=	second_In;
			milliSecond	=	milliSecond_In;	microSecond	=	microSecond_In;					nanoSecond		=	nanoSecond_In;
		}
		else
		{
			throw new LtInvalidStateException("Failed to copy CDateTime. Invalid Date Type: " + this.type.toString() + " expected: " + type.toString());
		}

		// If validation fails the fields stay assigned and the exception propagates.
		validate();
	}	// NOT thread safe

	/** Parses a date, followed by an optional time zone */
	private void				parseDate(String value_In)
	throws LtInvalidValueException
	{
		// Note that year must be 4 digits, while month and day are only 2 digits each
		if (value_In == null)
			throw new LtInvalidValueException("Invalid Date (Null String)");
		else {
			int			valueLen		= value_In.length();
			int			pos					= 0;
			char[]	strAsArray	= value_In.toCharArray();
			DateTimeType	readDateType	= DateTimeType.yearZero;

			do {
				if (valueLen == 0) throw new LtInvalidValueException("Invalid Date (Empty String)");

				// A trailing Z is taken off by parseXSDDate, so a Z left here is refused, as is one
				// between the date and time of a dateTime.
				if (value_In.indexOf("Z") > -1)
					throw new LtInvalidValueException("Invalid XSD Date [" + value_In + "] expected CCYY-MM-DD");
				else
				{
					
					if (strAsArray[0] == '-' && strAsArray[1] == '-')
					{// xml schema dates that start --
						
						// "--MM" is 4 characters; the longer length allows a 6-character zone such
						// as +05:00 after it.
						if (valueLen == 4 || valueLen == 10)
						{	// Month 
							if (VersionFormat.isDigit(strAsArray[2]) && VersionFormat.isDigit(strAsArray[3]))
							{
								// Subtracting 48 turns an ASCII digit into its value: "--09" gives
								// 0 * 10 + 9 = 9.
								month		=	(byte)(((strAsArray[2]-48) * 10) + (strAsArray[3]-48));
								pos			=	4;
								readDateType	=	DateTimeType.gMonth;
							}
						}
						else if (valueLen == 5 || valueLen == 11)
						{	// Day
							if (strAsArray[2] == '-' && VersionFormat.isDigit(strAsArray[3]) && VersionFormat.isDigit(strAsArray[4]))
							{
								day				=	(byte)(((strAsArray[3]-48) * 10) + (strAsArray[4]-48));
								pos				=	5;
								readDateType	=	DateTimeType.gDay;
							}
						}
						else if (valueLen == 7 || valueLen == 13)
						{// Month-Day
							if (VersionFormat.isDigit(strAsArray[2]) && VersionFormat.isDigit(strAsArray[3]) && strAsArray[4] == '-' && VersionFormat.isDigit(strAsArray[5]) && VersionFormat.isDigit(strAsArray[6]))
							{
								month		=	(byte)(((strAsArray[2]-48) * 10) + (strAsArray[3]-48));
								day			=	(byte)(((strAsArray[5]-48) * 10) + (strAsArray[6]-48));
								pos				=	7;
								readDateType	=	DateTimeType.gMonthDay;
							}
						}


					}
					else
					{
						// Deal with negatives, the sign is only dropped from the characters being read
						boolean	negative = false;

						// The sign is dropped from the characters and the length so the length
						// tests match the unsigned forms; the year is negated at the end.
						if (strAsArray[0] == '-')
						{
							negative	=	true;
							valueLen--;
							strAsArray	= value_In.substring(1).toCharArray();
						}

						// Length 10 fits both "2003-09-06" and a year with a zone such as
						// "2003+05:00"; the colon picks the year reading.
						if (valueLen == 4 || (valueLen == 10 && value_In.indexOf(':') > -1))
						{// year, or year with a time zone
							if (VersionFormat.isDigit(strAsArray[0]) && VersionFormat.isDigit(strAsArray[1])
								&& VersionFormat.isDigit(strAsArray[2]) && VersionFormat.isDigit(strAsArray[3]))
							{
								// "2003" gives 2 * 1000 + 0 + 0 + 3 = 2003.
								year = (short)((strAsArray[0]-48) * 1000
																+	(strAsArray[1]-48) * 100
																+	(strAsArray[2]-48) * 10
																+	(strAsArray[3]-48));
								pos				=	4;
								readDateType	=	DateTimeType.gYear;
							}
						}
						// 2003-09
						else if ( (valueLen == 7 || valueLen == 13)
								&& VersionFormat.isDigit(strAsArray[0]) && VersionFormat.isDigit(strAsArray[1])
								&& VersionFormat.isDigit(strAsArray[2]) && VersionFormat.isDigit(strAsArray[3])
								&& strAsArray[4] == '-'
								&& VersionFormat.isDigit(strAsArray[5]) && VersionFormat.isDigit(strAsArray[6]))
						{// year-month
							year = (short)((strAsArray[0]-48) * 1000
															+	(strAsArray[1]-48) * 100
															+	(strAsArray[2]-48) * 10
															+	(strAsArray[3]-48));
							month		=	(byte)(((strAsArray[5]-48) * 10) + (strAsArray[6]-48));
							pos				=	7;
							readDateType	=	DateTimeType.gYearMonth;
						}
						else if ( (valueLen == 10 || valueLen == 16)
								&& VersionFormat.isDigit(strAsArray[0]) && VersionFormat.isDigit(strAsArray[1])
								&& VersionFormat.isDigit(strAsArray[2]) && VersionFormat.isDigit(strAsArray[3])
								&& strAsArray[4] == '-'
								&& VersionFormat.isDigit(strAsArray[5]) && VersionFormat.isDigit(strAsArray[6])
								&& strAsArray[7] == '-'
								&& VersionFormat.isDigit(strAsArray[8]) && VersionFormat.isDigit(strAsArray[9]))
						{// 2003-09-06, optionally followed by a time zone offset
							year = (short)((strAsArray[0]-48) * 1000
															+	(strAsArray[1]-48) * 100
															+	(strAsArray[2]-48) * 10
															+	(strAsArray[3]-48));
							month		=	(byte)(((strAsArray[5]-48) * 10) + (strAsArray[6]-48));
							day			=	(byte)(((strAsArray[8]-48) * 10) + (strAsArray[9]-48));
							pos				=	10;
							readDateType	=	DateTimeType.date;
						}

						// The sign is counted back in, so the zone is read from the right place.
						if (negative)	{ year = (short)-year; pos++; valueLen++; }
					}

					// A string matching none of the length and digit patterns leaves the type
					// unset.
					if (readDateType == DateTimeType.yearZero)
						throw new LtInvalidValueException("Invalid XSD Date [" + value_In + "] expected CCYY-MM-DD");
					else
					{
						type	=	readDateType;

						// Characters after the date are read as a time zone, once the type is set.
						if (pos < valueLen)
						{
							String	remainder	=	value_In.substring(pos);	// grab the remainder of the string
							parseTimeZone(remainder);	// sets the time zone if appropriate
						}
					}
				}	// endif - handle Z
			} while (false);
		}
	}
	/** Parses a time <hours, min, sec:frac> (ie the <time> part of a date)
	Accepts timezones */
	private void					parseTime(String value_In)
	throws LtInvalidValueException
	{
		if (value_In == null)
			throw new LtInvalidValueException("Invalid Time (Null String)");
		else {
			// Parse the time elements by hour min sec ic UTC
			int			valueLen			= value_In.length();
			char[]		strAsArray	= value_In.toCharArray();
			boolean	parsed			= false;

			do {
				if (valueLen == 0) throw new LtInvalidValueException("Invalid XSD Time (Empty String)");

				// hh:mm:ss needs at least 8 characters, as in "10:56:00"; anything shorter leaves
				// parsed false.
				if (valueLen > 7 && VersionFormat.isDigit(strAsArray[0]) && VersionFormat.isDigit(strAsArray[1]) && strAsArray[2] == ':' && VersionFormat.isDigit(strAsArray[3]) && VersionFormat.isDigit(strAsArray[4]) && strAsArray[5] == ':' && VersionFormat.isDigit(strAsArray[6]) && VersionFormat.isDigit(strAsArray[7]))
				{ 	
					hour		=	(byte)(((strAsArray[0]-48) * 10) + (strAsArray[1]-48));
					minute	=	(byte)(((strAsArray[3]-48) * 10) + (strAsArray[4]-48));
					second		=	(byte)(((strAsArray[6]-48) * 10) + (strAsArray[7]-48));
				}
				else
					break;	// break out

				// Out-of-range values also leave parsed false, so 24:00:00 is rejected.
				if (hour >= 24 || minute >= 60 || second >= 60)
					break;	// break out

				parsed	=	true;
				int	iPos	=	8;

				if (valueLen > iPos)
				{// Deal with fractional part
					// xx:xx:xx.123456789 (at most 9 places)
					if (strAsArray[iPos] == '.')
					{
						iPos++;	// poosition it to the start of the fraction
						int	i = 100;
						// Digits 1 to 3 after the point fill milliSecond, 4 to 6 microSecond and 7
						// to 9 nanoSecond, the weight restarting at 100 for each group:
						// ".123456789" gives 123, 456, 789 and ".5" gives 500 ms. A tenth digit
						// throws.
						for (; iPos < valueLen && VersionFormat.isDigit(strAsArray[iPos]); iPos++)
						{
							if (iPos == 12 || iPos == 15)	i = 100;

							if (iPos < 12)			milliSecond	+=	((strAsArray[iPos]-48) * i);
							else if (iPos < 15)	microSecond	+=	((strAsArray[iPos]-48) * i);
							else if (iPos < 18)	nanoSecond	+=	((strAsArray[iPos]-48) * i);
							else								throw new LtInvalidValueException("Invalid XSD Time [" + value_In + "] Fraction part too long");

							i=i/10;
						}
						parsed	=	true;
					}
				}

				// Whatever follows the seconds and fraction is handed to parseTimeZone.
				if (iPos < valueLen)
				{// parse the time zone
					String	remainder	=	value_In.substring(iPos);
					parseTimeZone(remainder);
					parsed	=	true;
				}

			} while (false);

			if (parsed == false)
				throw new LtInvalidValueException("Invalid XSD Time [" + value_In + "] expected hh:mm:ss[.ff]");

			// Set last; parseXSDDateTime changes it to dateTime afterwards.
			type	=	DateTimeType.time;
		}
	}
	/** Parsing of time zone. Expects +hh:mm or -hh:mm (6 chars) - Zulu time (Z) is allowed without any offset */
	private void					parseTimeZone(String value_In)
	throws LtInvalidValueException
	{
		int			valueLen	= value_In.length();
		char[]	strAsArray	= value_In.toCharArray();

		// Callers pass only a non-empty remainder, so index 0 exists.
		char	direction = strAsArray[0];	// zero should be a -, +, or Z

		if (direction == 'Z')
		{
			//Zulu, UTC without an offset
			setUTC();
		} 
		else if (direction == '+' || direction == '-')
		{	// positive or negative offset +hh:mm
			// Only the exact form sign, two digits, colon, two digits is accepted.
			if (valueLen == 6 && VersionFormat.isDigit(strAsArray[1]) && VersionFormat.isDigit(strAsArray[2]) && strAsArray[3] == ':' && VersionFormat.isDigit(strAsArray[4]) && VersionFormat.isDigit(strAsArray[5]))
			{ 
				byte offsetHour = (byte)( ((strAsArray[1]-48) * 10) + (strAsArray[2]-48)	);

				// An hour of 24 is taken as 0, so "+24:00" reads as zone 00:00.
				if (offsetHour == 24)	offsetHour =0;
				if (direction == '-')	offsetHour = (byte)-offsetHour;
				setTimeZone(offsetHour, (byte)( ((strAsArray[4]-48) * 10) + (strAsArray[5]-48)	));
			}
			else
				throw new LtInvalidValueException("Invalid XSD Time Zone [" + value_In + "]");
		}
		else
			throw new LtInvalidValueException("Invalid XSD Time Zone [" + value_In + "]");
	}


	/** Static function to take two dates (not including the time zone) Anything is permitted (such as comparing a date, too a time).
		The function returns indeterminate when it cannot determine the result from the types and values supplied, that is when
		only one of the two has a field being compared. */
	private static CompareResult compareFields(DateTime leftDt_In, DateTime rightDt_In)
	{
		short sTempValue1;	// -1 (0 for the year) marks a field the type does not have
		short sTempValue2;
		
		// Years can be negative, so a missing year is marked 0, which no valid year is: a gMonth
		// against a 2003 date is indeterminate, while -0005 against 2003 is less than. When both
		// lack the year the next field decides.
		try { sTempValue1 = leftDt_In.getYear(); }
		catch (LtInvalidStateException e) { sTempValue1 = 0; }
		try { sTempValue2 = rightDt_In.getYear(); }
		catch (LtInvalidStateException e) { sTempValue2 = 0; }
		
		if ((sTempValue1 == 0) != (sTempValue2 == 0))	return CompareResult.indeterminate;	// only one has a year
		if (sTempValue1 < sTempValue2)					return CompareResult.lessThan;
		else if (sTempValue1 > sTempValue2)			return CompareResult.greaterThan;

		try { sTempValue1 = leftDt_In.getMonth(); }
		catch (LtInvalidStateException e) { sTempValue1 = -1; }
		try { sTempValue2 = rightDt_In.getMonth(); }
		catch (LtInvalidStateException e) { sTempValue2 = -1; }
		if (sTempValue1 * sTempValue2 < 0)			return CompareResult.indeterminate;	// one is negative and the other is positive
		if (sTempValue1 < sTempValue2)					return CompareResult.lessThan;
		else if (sTempValue1 > sTempValue2)			return CompareResult.greaterThan;

		try { sTempValue1 = leftDt_In.getDay(); }
		catch (LtInvalidStateException e) { sTempValue1 = -1; }
		try { sTempValue2 = rightDt_In.getDay(); }
		catch (LtInvalidStateException e) { sTempValue2 = -1; }
		if (sTempValue1 * sTempValue2 < 0)			return CompareResult.indeterminate;	// one is negative and the other is positive
		if (sTempValue1 < sTempValue2)					return CompareResult.lessThan;
		else if (sTempValue1 > sTempValue2)			return CompareResult.greaterThan;

		try { sTempValue1 = leftDt_In.getHour(); }
		catch (LtInvalidStateException e) { sTempValue1 = -1; }
		try { sTempValue2 = rightDt_In.getHour(); }
		catch (LtInvalidStateException e) { sTempValue2 = -1; }
		if (sTempValue1 * sTempValue2 < 0)			return CompareResult.indeterminate;	// one is negative and the other is positive
		if (sTempValue1 < sTempValue2)					return CompareResult.lessThan;
		else if (sTempValue1 > sTempValue2)			return CompareResult.greaterThan;

		try { sTempValue1 = leftDt_In.getMinute(); }
		catch (LtInvalidStateException e) { sTempValue1 = -1; }
		try { sTempValue2 = rightDt_In.getMinute(); }
		catch (LtInvalidStateException e) { sTempValue2 = -1; }
		if (sTempValue1 * sTempValue2 < 0)			return CompareResult.indeterminate;	// one is negative and the other is positive
		if (sTempValue1 < sTempValue2)					return CompareResult.lessThan;
		else if (sTempValue1 > sTempValue2)			return CompareResult.greaterThan;

		// deal with seconds as a double, so the fractional part is compared as well
		double dTempValue1;
		double dTempValue2;

		try { dTempValue1 =	leftDt_In.getRealSecond(); }
		catch (LtInvalidStateException e) { dTempValue1 = -1; }
		try { dTempValue2 =	rightDt_In.getRealSecond(); }
		catch (LtInvalidStateException e) { dTempValue2 = -1; }
		// Types without a time give -1 on both sides, so two date values fall through to equal.
		if (dTempValue1 * dTempValue2 < 0)			return CompareResult.indeterminate;	// one is negative and the other is positive
		if (dTempValue1 < dTempValue2)					return CompareResult.lessThan;
		else if (dTempValue1 > dTempValue2)			return CompareResult.greaterThan;

		// Second are equal, so everything is equal

		return CompareResult.equal;
	}

	/**
	 * (year & 3) == 0 tests divisibility by 4 and holds for negative multiples too; 1900 is not a
	 * leap year, 2000 is.
	 */
	private static boolean		isLeapYear(int	year_In)	{ return ((year_In&3) == 0 && (year_In%100 != 0 || year_In%400 == 0)); }

	/** Ensures that the instance type is set, and it is valid based on its date type */
	private void				validate() throws LtInvalidValueException
	{
		// yearZero is the cleared state from reset; a value still in it was never set or parsed.
		if (type == DateTimeType.yearZero)		throw new LtInvalidValueException(DateTimeType.yearZero.toString());

		// Fields a type does not carry must be 0, which is why the setters pass 0 for them.
		if (type == DateTimeType.date || type == DateTimeType.dateTime || type == DateTimeType.gMonth || type == DateTimeType.gMonthDay || type == DateTimeType.gYearMonth)
		{
			if (month < 1 || month > 12) throw new LtInvalidValueException("Invalid Month [" + month + "] (1 <= month <= 12)");
		}
		else if (month != 0)		throw new LtInvalidValueException("Invalid Month [" + month + "] for " + type.toString());

		if (type == DateTimeType.date || type == DateTimeType.dateTime || type == DateTimeType.gYear || type == DateTimeType.gYearMonth)
		{// Check DATETIME Year range
			// Year 0 is rejected because years before the common era count down from -1.
			if (year == 0 || year < -9999 || year > 9999) throw new LtInvalidValueException("Invalid Year [" + year + "] (" + (-9999) + " <= year <= " + 9999 + " && year != 0)");
		}
		else if (year != 0)		throw new LtInvalidValueException("Invalid Year [" + year + "] for " + type.toString());

		if (type == DateTimeType.date || type == DateTimeType.dateTime)
		{// Check month days, with leap year
			// The month check above runs first, so month - 1 is an index 0 to 11 here; Feb 29 also
			// needs a leap year.
			if (day < 1 || day > daysInMonth[month-1]
			|| (day == 29 && month == 2 && !isLeapYear(year)))	throw new LtInvalidValueException("Invalid Day [" + day + "] (1 <= day <= days in month)");
		}
		else if (type == DateTimeType.gMonthDay)
		{
			// Without a year, --02-29 is accepted.
			if (day < 1 || day > daysInMonth[month-1])	throw new LtInvalidValueException("Invalid Day [" + day + "] (1 <= day <= days in month)");
		}
		else if (type == DateTimeType.gDay)
		{
			if (day < 1 || day > 31)							throw new LtInvalidValueException("Invalid Day [" + day + "] (1 <= day <= 31)");
		}
		else if (day != 0)		throw new LtInvalidValueException("Invalid Day [" + day + "] for " + type.toString());

		if (type == DateTimeType.time || type == DateTimeType.dateTime)
		{// Check TIME
			if (hour < 0 || hour > 23)									throw new LtInvalidValueException("Invalid Hour [" + hour + "] (0 <= hour <= 23)");
			if (minute < 0 || minute > 59)							throw new LtInvalidValueException("Invalid Minute [" + minute + "] (0 <= minute <= 59)");
			if (second < 0 || second > 59)							throw new LtInvalidValueException("Invalid Second [" + second + "] (0 <= second <= 59)");
			if (milliSecond < 0 || milliSecond > 999)		throw new LtInvalidValueException("Invalid Milli-Second [" + milliSecond + "] (0 <= milli <= 999)");
			if (microSecond < 0 || microSecond > 999)		throw new LtInvalidValueException("Invalid Micro-Second [" + microSecond + "] (0 <= micro <= 999)");
			if (nanoSecond < 0 || nanoSecond > 999)			throw new LtInvalidValueException("Invalid Nano-Second [" + nanoSecond + "] (0 <= nano <= 999)");
		}
		else
		{
			if (hour != 0)						throw new LtInvalidValueException("Invalid Hour [" + hour + "] for " + type.toString());
			if (minute != 0)					throw new LtInvalidValueException("Invalid Minute [" + minute + "] for " + type.toString());
			if (second != 0)					throw new LtInvalidValueException("Invalid Second [" + second + "] for " + type.toString());
			if (milliSecond != 0)		throw new LtInvalidValueException("Invalid Milli-Second [" + milliSecond + "] for " + type.toString());
			if (microSecond != 0)		throw new LtInvalidValueException("Invalid Micro-Second [" + microSecond + "] for " + type.toString());
			if (nanoSecond != 0)		throw new LtInvalidValueException("Invalid Nano-Second [" + nanoSecond + "] for " + type.toString());
		}
	}

	/** Internal function that substracts or adds a Duration object to the current dateTime */
	private void					addDuration(Duration duration_In)
	throws LtInvalidValueException
	{
		long		i;
		int			j;
		// The sign comes only from isNegative and is applied to every component read from the
		// duration.
		int			iInc	=	(duration_In.isNegative() ? -1 : 1);

		// Fields the type lacks (held as 0) are worked at their lowest value and dropped again
		// at the end, as XML Schema Appendix E does.
		boolean		noYear	=	(year == 0),	noMonth	=	(month == 0),	noDay	=	(day == 0);
		boolean		noTime	=	(type != DateTimeType.time && type != DateTimeType.dateTime);
		if (noYear)		year	=	1;
		if (noMonth)	month	=	1;
		if (noDay)		day		=	1;

		// month increment
		i			= month + iInc * duration_In.getMonths();
		// Months are worked 0-based so floor division carries into the year: month 11 plus 3 gives
		// i = 14, j = 1 and month 2 of the next year; month 1 minus 2 gives i = -1, j = -1 and
		// month 11 of the previous year.
		j			= floorDiv(i - 1, 12);	// truncate to -infinity
		month		= (byte)(floorMod(i - 1, 12) + 1);
		year		= (short)(year + iInc * duration_In.getYears()	+ j);

		// the sub-second parts carry upwards into the seconds
		i		=	nanoSecond + iInc * duration_In.getNanoSeconds();
		j		=	floorDiv(i, 1000);
		nanoSecond	=	(short)floorMod(i, 1000);
		i		=	microSecond + iInc * duration_In.getMicroSeconds() + j;
		j		=	floorDiv(i, 1000);
		microSecond	=	(short)floorMod(i, 1000);
		i		=	milliSecond + iInc * duration_In.getMilliSeconds() + j;
		j		=	floorDiv(i, 1000);
		milliSecond	=	(short)floorMod(i, 1000);

		// Second increment
		i				=	second + iInc * duration_In.getSeconds() + j;
		j				=	floorDiv(i, 60);
		second		=	(byte)floorMod(i, 60);

		// Minute increment
		i				=	minute + iInc * duration_In.getMinutes() + j;
		j				=	floorDiv(i, 60);
		minute			=	(byte)floorMod(i, 60);

		// Hour increment
		i				=	hour + iInc * duration_In.getHours()	+ j;
		// The hour carry goes into the day count below through j: hour 23 plus 2 gives i = 25,
		// hour 1 and j = 1.
		j				=	floorDiv(i, 24);
		hour			=	(byte)floorMod(i, 24);

		// The day is clamped to the new month's length before days are added, so 2003-01-31 plus
		// one month lands on 2003-02-28 instead of running into March.
		byte iMaxDays	=	((month==2 && !isLeapYear(year))	? (byte)28 : daysInMonth[month-1]);
		int iDay		=	(day > iMaxDays ? iMaxDays : day) + (iInc * duration_In.getDays()	+ j);

		while (true)
		{
			int iMonthInc;
			if (iDay < 1)
			{
				// Going below day 1 borrows the length of the previous month: 2003-03-01 minus one
				// day gives 0 here, so day 0 + 28 of month 2; January borrows December's 31.
				iDay		+=	((month == 1) ? 31 : ((month-1==2 && !isLeapYear(year)) ? 28 : (int)daysInMonth[month-2]));
				iMonthInc	=	-1;
			}
			else if (iDay <= iMaxDays)
			{
				day			=	(byte)iDay;
				break;
			}
			else
			{
				// Days past the month's end move into the next month: January 30 plus 5 days gives
				// 35, so February 4.
				iDay		=	iDay - iMaxDays;
				iMonthInc	=	1;
			}

			// The month step wraps through floor division, so stepping back from January or past
			// December also moves the year.
			i		=	month + iMonthInc;
			month	=	(byte)(floorMod(i-1, 12) + 1);
			year	+=	floorDiv(i-1, 12);

			iMaxDays	=	(	(month==2 && !isLeapYear(year)) ? (byte)28 : daysInMonth[month-1]	);
		}

		if (noYear)		year	=	0;
		if (noMonth)	month	=	0;
		if (noDay)		day		=	0;
		if (noTime)		{ hour = 0;  minute = 0;  second = 0;  milliSecond = 0;  microSecond = 0;  nanoSecond = 0; }
		validate();
	}

	/**
	 * Rounds toward negative infinity, unlike Java integer division: floorDiv(-1, 60) is -1 where
	 * -1 / 60 is 0.
	 */
	private static int floorDiv(long x, int y)		{	return (int)Math.floorDiv(x, (long)y);	}
	/**
	 * For a positive divisor the result is 0 to y - 1: floorMod(-1, 60) is 59, so a negative value
	 * borrows from the next larger unit.
	 */
	private static long floorMod(long x, int y)	{  return (x - floorDiv(x, y) * y );  }

	/** Clears the date instance */
	private void				reset()
	{
		// yearZero marks the cleared state, which validate rejects.
		type						= DateTimeType.yearZero;

		year						= 0;
		month						= 0;
		day							= 0;

		hour						= 0;
		minute					= 0;
		second					= 0;
		milliSecond			= 0;
		microSecond			= 0;
		this.nanoSecond	= 0;

		utc							=	false;
		timeZoneUsed		=	false;
		zoneMinute			=	0;
		zoneHour				=	0;
	}
}	// endclass - DateTime
