/*
 * Checks the choice helpers on XmlObjectBase, whitespace collapsing and replacing, and empty
 * binary values. It also checks that date and time collections read their range facets as their
 * own type.
 */
package com.daltenex.ltxmllib3;

import static org.junit.jupiter.api.Assertions.*;

import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import org.junit.jupiter.api.Test;

class ValuesAndChoicesTest
{
	private final XmlObjectBase owner = new Element("owner", "");

	@Test
	void setElementValidTakesAFreeChoiceAndClearsOnlyItsOwn() throws Exception
	{
		// The arguments are whether the element is valid, its name and the current choice. A valid
		// element claims an empty choice or keeps its own, but throws on another's choice.
		// Invalidating clears only its own choice.
		assertEquals("A", owner.choice_SetElementValid(true, "A", ""));
		assertEquals("A", owner.choice_SetElementValid(true, "A", "A"));
		assertThrows(LtInvalidStateException.class, () -> owner.choice_SetElementValid(true, "A", "B"));
		assertEquals("B", owner.choice_SetElementValid(false, "A", "B"));
		assertEquals("", owner.choice_SetElementValid(false, "A", "A"));
	}

	@Test
	void selectingNullSelectsNothing() throws Exception
	{
		// A null value deselects only when the element is the current choice; a non-null value
		// claims the choice as a valid element does.
		assertEquals("", owner.choice_SelectElement("A", null, ""));
		assertEquals("A", owner.choice_SelectElement("A", new Object(), ""));
		assertEquals("", owner.choice_SelectElement("A", null, "A"));
		assertEquals("B", owner.choice_SelectElement("A", null, "B"));
		assertThrows(LtInvalidStateException.class, () -> owner.choice_SelectElement("A", new Object(), "B"));
	}

	@Test
	void collapseJoinsRunsOfWhitespace() throws Exception
	{
		assertEquals("a b", WhitespaceUtils.collapse(" a\t\tb "));
		assertEquals("a b c", Conversions.convertStringFromString("\n a  \r\n b c ", WhitespaceRule.Collapse));
		// replace turns each whitespace character into a space without merging or trimming, while
		// collapse also merges runs and trims the ends.
		assertEquals(" a  b ", WhitespaceUtils.replace(" a\t\tb "));
	}

	@Test
	void emptyBinaryValuesAreValid() throws Exception
	{
		BinaryData empty = BinaryData.getEmpty();
		assertEquals(0, empty.getLength());
		assertEquals("", empty.getAsHexString());
		assertEquals("", empty.getAsBase64());
		// equals compares content: a copy of the empty value matches it, and a single byte does
		// not.
		assertEquals(empty, new BinaryData(new BinaryData()));
		assertNotEquals(empty, new BinaryData(new byte[] { 1 }));

		HexBinaryCol col = new HexBinaryCol("h", "", 0, -1, "", -1, 2, "", "", "", "", -1, WhitespaceRule.Collapse);
		col.add(BinaryData.getEmpty());
		// An empty value is written as a self-closed element.
		assertEquals("<r><h/></r>", XmlTestSupport.writeInRoot(col));
		// maxLength here is 2, which 010203 exceeds.
		assertThrows(LtInvalidValueException.class, () -> col.addFromString("010203"));
	}

	@Test
	void dateAndTimeCollectionsCheckFacetsOfTheirOwnType() throws Exception
	{
		DateCol dates = new DateCol("d", "", 0, -1, "", -1, -1, "2000-01-01", "", "", "", -1, WhitespaceRule.Collapse);
		dates.addFromString("2003-05-05");
		// Each facet is parsed as the collection's type; here 2000-01-01 is minInclusive.
		assertThrows(LtInvalidValueException.class, () -> dates.addFromString("1999-12-31"));

		// The fourth facet is maxExclusive, so 12:00:00 itself is refused.
		TimeCol times = new TimeCol("t", "", 0, -1, "", -1, -1, "", "", "", "12:00:00", -1, WhitespaceRule.Collapse);
		times.addFromString("11:59:59");
		assertThrows(LtInvalidValueException.class, () -> times.addFromString("12:00:00"));

		YearCol years = new YearCol("y", "", 0, -1, "", -1, -1, "2000", "", "", "", -1, WhitespaceRule.Collapse);
		years.addFromString("2000");
		assertThrows(LtInvalidValueException.class, () -> years.addFromString("1999"));

		// The third facet is minExclusive, which refuses --01-01 itself.
		MonthDayCol monthDays = new MonthDayCol("m", "", 0, -1, "", -1, -1, "", "", "--01-01", "", -1, WhitespaceRule.Collapse);
		monthDays.addFromString("--01-02");
		assertThrows(LtInvalidValueException.class, () -> monthDays.addFromString("--01-01"));

		// The second facet is maxInclusive. The refused value is not stored, so one item remains.
		DateTimeCol dateTimes = new DateTimeCol("dt", "", 0, -1, "", -1, -1, "", "2003-01-01T00:00:00", "", "", -1, WhitespaceRule.Collapse);
		dateTimes.addFromString("2002-12-31T23:59:59");
		assertThrows(LtInvalidValueException.class, () -> dateTimes.addFromString("2003-01-01T00:00:01"));
		assertEquals(1, dateTimes.count());
	}
}
