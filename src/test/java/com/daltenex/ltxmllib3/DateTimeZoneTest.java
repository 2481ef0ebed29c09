/*
 * Checks how DateTime handles time zones. A Z suffix is kept as a UTC flag apart from a numeric
 * offset, and offsets are taken off before comparing and hashing. A zoned value and an unzoned one
 * are ordered only when they lie more than fourteen hours apart. The tests also cover day-of-week
 * counting, fractional seconds and conversion to and from GregorianCalendar.
 */
package com.daltenex.ltxmllib3;

import static org.junit.jupiter.api.Assertions.*;

import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateTimeZoneTest
{
	private static DateTime dateTime(String s) throws Exception
	{
		return Conversions.convertDateTimeFromString(s, WhitespaceRule.Collapse);
	}

	private static CompareResult compare(String a, String b) throws Exception
	{
		return dateTime(a).compareTo(dateTime(b));
	}

	@Test
	void zuluDateTimesAreUtc() throws Exception
	{
		DateTime z = dateTime("2003-09-06T10:56:30Z");
		assertTrue(z.isUTC());
		// Z sets the UTC flag but not hasTimeZone, so toString writes Z back rather than an
		// offset.
		assertFalse(z.hasTimeZone());
		assertEquals("2003-09-06T10:56:30Z", z.toString("s"));
		assertEquals("10:56:30Z", Conversions.convertTimeFromString("10:56:30Z", WhitespaceRule.Collapse).toString("s"));
		// 11:56:30+01:00 less one hour is 10:56:30, the same instant.
		assertSame(CompareResult.equal, compare("2003-09-06T10:56:30Z", "2003-09-06T11:56:30+01:00"));
		assertThrows(LtInvalidValueException.class, () -> dateTime("2003-09-06T10:56:30abc"));
	}

	@Test
	void zuluDatesAndGregorianTypesReadBack() throws Exception
	{
		assertEquals("2003-09-06Z", Conversions.convertDateFromString("2003-09-06Z", WhitespaceRule.Collapse).toString("s"));
		assertEquals("2003Z", Conversions.convertYearFromString("2003Z", WhitespaceRule.Collapse).toString("s"));
		assertEquals("2003-09Z", Conversions.convertYearMonthFromString("2003-09Z", WhitespaceRule.Collapse).toString("s"));
		assertEquals("--09Z", Conversions.convertMonthFromString("--09Z", WhitespaceRule.Collapse).toString("s"));
		assertEquals("---06Z", Conversions.convertDayFromString("---06Z", WhitespaceRule.Collapse).toString("s"));
		assertEquals("--09-06Z", Conversions.convertMonthDayFromString("--09-06Z", WhitespaceRule.Collapse).toString("s"));

		// A date built in code and marked with setUTC must write text that the date parser reads
		// back to the same text.
		DateTime date = new DateTime((short) 2003, (byte) 9, (byte) 6);
		date.setUTC();
		assertEquals(date.toString("s"), Conversions.convertDateFromString(date.toString("s"), WhitespaceRule.Collapse).toString("s"));
		assertTrue(Conversions.convertDateFromString("2003-09-06Z", WhitespaceRule.Collapse).isUTC());
	}

	@Test
	void offsetsAreTakenOffToNormalize() throws Exception
	{
		assertSame(CompareResult.equal, compare("2003-09-06T10:00:00+05:00", "2003-09-06T05:00:00Z"));
		// Equal instants written with different offsets must hash alike, in step with compareTo.
		assertEquals(dateTime("2003-09-06T10:00:00+05:00").hashCode(), dateTime("2003-09-06T05:00:00Z").hashCode());
		assertSame(CompareResult.equal, compare("2003-09-06T10:00:00+05:00", "2003-09-06T06:00:00+01:00"));
		// A negative offset is added back: 10:00 plus 5:30 is 15:30Z.
		assertSame(CompareResult.equal, compare("2003-09-06T10:00:00-05:30", "2003-09-06T15:30:00Z"));
		assertSame(CompareResult.lessThan, compare("2003-09-06T10:00:00+05:00", "2003-09-06T05:00:01Z"));
		// Normalizing shifts the value to offset zero and writes +00:00, not the Z form.
		assertEquals("2003-09-06T05:00:00+00:00", dateTime("2003-09-06T10:00:00+05:00").getNormalized().toString("s"));
		DateTime time = Conversions.convertTimeFromString("10:00:00+01:00", WhitespaceRule.Collapse);
		assertSame(CompareResult.equal, time.compareTo(Conversions.convertTimeFromString("09:00:00Z", WhitespaceRule.Collapse)));
	}

	@Test
	void zonedAgainstUnzonedIsOrderedOnlyBeyondFourteenHours() throws Exception
	{
		// 12:00Z and unzoned 00:00 are twelve hours apart, inside the fourteen-hour band where the
		// unknown zone could make either one earlier.
		assertSame(CompareResult.indeterminate, compare("2003-09-06T12:00:00Z", "2003-09-06T00:00:00"));
		assertSame(CompareResult.indeterminate, compare("2003-09-06T00:00:00", "2003-09-06T12:00:00Z"));
		assertSame(CompareResult.indeterminate, compare("2003-09-06T12:00:00Z", "2003-09-06T12:00:00"));
		// A full day apart is beyond fourteen hours, so an order exists whichever operand comes
		// first.
		assertSame(CompareResult.lessThan, compare("2003-09-06T12:00:00Z", "2003-09-07T12:00:00"));
		assertSame(CompareResult.greaterThan, compare("2003-09-06T12:00:00Z", "2003-09-05T12:00:00"));
		assertSame(CompareResult.greaterThan, compare("2003-09-07T12:00:00", "2003-09-06T12:00:00Z"));
		assertSame(CompareResult.lessThan, compare("2003-09-05T12:00:00", "2003-09-06T12:00:00Z"));
	}

	@Test
	void dayOfWeekCountsFromSunday() throws Exception
	{
		assertEquals(2, new DateTime((short) 2003, (byte) 10, (byte) 7).getDayOfWeek());
		assertEquals(4, new DateTime((short) 2004, (byte) 1, (byte) 1).getDayOfWeek());
		assertEquals(4, new DateTime((short) 2026, (byte) 12, (byte) 17).getDayOfWeek());
		// Sunday is 0. 2000-03-05 falls after the leap day of 2000, and 1900-03-03 follows a
		// February with no leap day, so both century rules are tested.
		assertEquals(0, new DateTime((short) 2000, (byte) 3, (byte) 5).getDayOfWeek());
		assertEquals(6, dateTime("1900-03-03T00:00:00").getDayOfWeek());
	}

	@Test
	void setFracTimeKeepsTheTime() throws Exception
	{
		DateTime t = new DateTime();
		t.setTime((byte) 10, (byte) 56, (byte) 30);
		// Setting the fraction after setTime must keep the hours, minutes and seconds; 500
		// milliseconds are written as .500.
		t.setFracTime((short) 500, (short) 0, (short) 0);
		assertEquals("10:56:30.500", t.toString("s"));
	}

	@Test
	void calendarsKeepTheInstant() throws Exception
	{
		GregorianCalendar london = new GregorianCalendar(TimeZone.getTimeZone("Europe/London"));
		london.clear();
		// Calendar months count from 0, so 6 is July, when London is on summer time at +01:00.
		london.set(2003, 6, 1, 12, 0, 0);
		assertEquals("2003-07-01T12:00:00+01:00", new DateTime(london, true).toString("s"));

		GregorianCalendar stJohns = new GregorianCalendar(TimeZone.getTimeZone("America/St_Johns"));
		stJohns.clear();
		stJohns.set(2003, 0, 15, 12, 0, 0);
		// St John's uses a half-hour offset, -03:30 in January.
		assertEquals("2003-01-15T12:00:00-03:30", new DateTime(stJohns, true).toString("s"));

		TimeZone saved = TimeZone.getDefault();
		try
		{
			// A non-UTC default zone shows that the resulting instant does not depend on it; the
			// finally block restores the default for the other tests.
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			// 2003-07-01T00:00Z is 12234 days after the epoch, 1057017600 seconds. Adding 10 hours
			// gives 1057053600000 ms. The -05:30 value is 15:30Z, 55800 seconds past midnight,
			// which gives 1057073400000.
			assertEquals(1057053600000L, dateTime("2003-07-01T10:00:00Z").getCalendar(true).getTimeInMillis());
			assertEquals(1057073400000L, dateTime("2003-07-01T10:00:00-05:30").getCalendar(true).getTimeInMillis());
		}
		finally
		{
			TimeZone.setDefault(saved);
		}
	}
}
