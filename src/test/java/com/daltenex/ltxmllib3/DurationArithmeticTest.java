/*
 * Checks Duration parsing, canonical writing, date arithmetic and ordering. Values lacking some
 * fields ignore the duration parts they cannot hold. Comparison yields indeterminate where the
 * lengths of months make the order depend on the start date.
 */
package com.daltenex.ltxmllib3;

import static org.junit.jupiter.api.Assertions.*;

import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import org.junit.jupiter.api.Test;

class DurationArithmeticTest
{
	private static Duration duration(String s) throws Exception
	{
		return Conversions.convertDurationFromString(s, WhitespaceRule.Collapse);
	}

	private static DateTime dateTime(String s) throws Exception
	{
		return Conversions.convertDateTimeFromString(s, WhitespaceRule.Collapse);
	}

	@Test
	void validDurationsParseAndInvalidOnesAreRefused() throws Exception
	{
		for (String s : new String[] { "PT1S", "-P1Y2M3DT4H5M6S", "P1Y", "P1M", "PT0.123456789S" })
			assertEquals(s, duration(s).toString());
		// The fraction is written in groups of three digits, so 1.25 comes back as 1.250.
		assertEquals("P2DT1.250S", duration("P2DT1.25S").toString());

		Duration d = duration("-P1Y2M3DT4H5M6S");
		assertTrue(d.isNegative());
		assertEquals(1, d.getYears());
		assertEquals(2, d.getMonths());
		assertEquals(5, d.getMinutes());
		assertEquals(6, d.getSeconds());
		// Fractions split into three-digit millisecond, microsecond and nanosecond parts:
		// .123456789 gives 123, 456 and 789.
		d = duration("PT1.5S");
		assertEquals(1, d.getSeconds());
		assertEquals(500, d.getMilliSeconds());
		d = duration("PT0.123456789S");
		assertEquals(123, d.getMilliSeconds());
		assertEquals(456, d.getMicroSeconds());
		assertEquals(789, d.getNanoSeconds());

		// In turn, these have no field, a T with no time field, no leading P, a number with no
		// designator, seconds before the T, and fractions on days and on hours.
		for (String s : new String[] { "P", "PT", "1D", "PT1.5", "P1S", "P1.5D", "PT1.5H" })
			assertThrows(LtInvalidValueException.class, () -> duration(s), s);
	}

	@Test
	void toStringWritesOnlyTheFieldsThatAreSet() throws Exception
	{
		// Constructor arguments run years, months, days, hours, minutes, seconds, and only the
		// nonzero fields are written.
		assertEquals("P1D", new Duration((short) 0, 0, 1, 0, 0, 0).toString());
		assertEquals("PT30M", new Duration(0, 30, 0).toString());
		assertEquals("PT1.500S", new Duration((short) 0, 0, 0, 0, 0, 1, (short) 500, (short) 0, (short) 0).toString());
		assertEquals("PT0S", new Duration().toString());
		assertEquals("PT0S", duration("PT0S").toString());
		assertEquals("P1DT2H", duration(new Duration((short) 0, 0, 1, 2, 0, 0).toString()).toString());
	}

	@Test
	void addingCarriesThroughEveryField() throws Exception
	{
		assertEquals("2003-01-31T10:00:31", dateTime("2003-01-31T10:00:30").add(duration("PT1S")).toString("s"));
		assertEquals("2003-01-01T00:00:00.500", dateTime("2003-01-01T00:00:00").add(duration("PT0.5S")).toString("s"));
		assertEquals("2003-01-01T00:00:01", dateTime("2003-01-01T00:00:00.999").add(duration("PT0.001S")).toString("s"));
		// 17999999 s is 208 days plus 28799 s, which is 7:59:59. Day 1 plus 208 is day 209 of
		// 2003, and 209 minus the 181 days through June gives July 28.
		assertEquals("2003-07-28T07:59:59", dateTime("2003-01-01T00:00:00").add(duration("PT17999999S")).toString("s"));

		DateTime jan1 = Conversions.convertDateFromString("2003-01-01", WhitespaceRule.Collapse);
		assertEquals("2003-07-20", jan1.add(duration("P200D")).toString("s"));
		assertEquals("2004-01-01", jan1.add(duration("P365D")).toString("s"));
		// January 31 plus one month would be February 31, so the day is clamped to February 28 in
		// 2003.
		assertEquals("2003-02-28", Conversions.convertDateFromString("2003-01-31", WhitespaceRule.Collapse).add(duration("P1M")).toString("s"));
	}

	@Test
	void subtractingBorrowsFromThePreviousMonth() throws Exception
	{
		// 10 minus 15 is -5, and adding February 2003's 28 days gives the 23rd.
		assertEquals("2003-02-23", Conversions.convertDateFromString("2003-03-10", WhitespaceRule.Collapse).subtract(duration("P15D")).toString("s"));
		assertEquals("2002-12-31", Conversions.convertDateFromString("2003-01-01", WhitespaceRule.Collapse).subtract(duration("P1D")).toString("s"));
		assertEquals("2002-12-01", Conversions.convertDateFromString("2003-01-10", WhitespaceRule.Collapse).subtract(duration("P40D")).toString("s"));

		DateTime date = Conversions.convertDateFromString("2003-09-06", WhitespaceRule.Collapse);
		assertEquals("2003-09-07", date.subtract(duration("-P1D")).toString("s"));
		// subtract returned a new value and left date at the 6th. decreaseBy and increaseBy change
		// date in place, and a negative duration reverses the direction.
		date.decreaseBy(duration("P1D"));
		assertEquals("2003-09-05", date.toString("s"));
		date.increaseBy(duration("-P1D"));
		assertEquals("2003-09-04", date.toString("s"));
	}

	@Test
	void valuesLackingFieldsTakeDurations() throws Exception
	{
		assertEquals("11:00:00", Conversions.convertTimeFromString("10:00:00", WhitespaceRule.Collapse).add(duration("PT1H")).toString("s"));
		// A time has no date to carry into, so 23:00 plus 2 hours wraps to 01:00.
		assertEquals("01:00:00", Conversions.convertTimeFromString("23:00:00", WhitespaceRule.Collapse).add(duration("PT2H")).toString("s"));
		assertEquals("2003-09-06", Conversions.convertDateFromString("2003-09-06", WhitespaceRule.Collapse).add(duration("PT5H")).toString("s"));
		assertEquals("2003-10", Conversions.convertYearMonthFromString("2003-09", WhitespaceRule.Collapse).add(duration("P1M")).toString("s"));
		assertEquals("---07", Conversions.convertDayFromString("---06", WhitespaceRule.Collapse).add(duration("P1D")).toString("s"));
	}

	@Test
	void durationsCompareThroughTheFourSeeds() throws Exception
	{
		assertSame(CompareResult.greaterThan, duration("PT1H").compareTo(duration("PT59M")));
		assertSame(CompareResult.lessThan, duration("PT1S").compareTo(duration("PT1.5S")));
		assertSame(CompareResult.greaterThan, duration("-P1D").compareTo(duration("-P2D")));
		assertSame(CompareResult.greaterThan, duration("P200D").compareTo(duration("P100D")));
		assertSame(CompareResult.equal, duration("PT60M").compareTo(duration("PT1H")));
		assertEquals(duration("PT60M").hashCode(), duration("PT1H").hashCode());
		// A month is 28 to 31 days depending on where it starts, so against 30 days it has no
		// fixed order.
		assertSame(CompareResult.indeterminate, duration("P1M").compareTo(duration("P30D")));

		// By ColBase's argument order, PT1H here is minInclusive. A refused value is not added, so
		// the count stays at 1.
		DurationCol col = new DurationCol("d", "", 0, -1, "", -1, -1, "PT1H", "", "", "", -1, WhitespaceRule.Collapse);
		col.addFromString("PT90M");
		assertThrows(LtInvalidValueException.class, () -> col.addFromString("PT30M"));
		assertEquals(1, col.count());
	}
}
