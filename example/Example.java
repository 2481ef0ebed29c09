/*
 * Runs the library end to end. When three arguments are given, it first registers a licence with
 * them. It parses an XSD dateTime and a duration, adds and compares them, decodes base64 into
 * binary data, then builds an order element in urn:shop and prints its XML, printing the
 * LtException message instead if writing fails.
 */
import com.daltenex.ltxmllib3.BinaryData;
import com.daltenex.ltxmllib3.Conversions;
import com.daltenex.ltxmllib3.DateTime;
import com.daltenex.ltxmllib3.Duration;
import com.daltenex.ltxmllib3.Element;
import com.daltenex.ltxmllib3.WhitespaceRule;
import com.daltenex.ltxmllib3.XmlObjectBase;
import com.daltenex.ltxmllib3.exceptions.LtException;

/**
 * Builds an element tree, works with the XSD value types and writes the tree with toXml().
 * Usage: java Example [owner product key]
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		if (args.length == 3)
			XmlObjectBase.register(args[0], args[1], args[2]);

		DateTime ordered = Conversions.convertDateTimeFromString("2003-09-06T10:56:30+01:00", WhitespaceRule.Collapse);
		Duration delivery = Conversions.convertDurationFromString("P1DT2H30M", WhitespaceRule.Collapse);
		// Fields carry as in the duration tests: 2003-09-06 10:56:30 plus 1 day 2 hours 30 minutes
		// gives 2003-09-07 13:26:30.
		DateTime due = ordered.add(delivery);
		System.out.println("ordered " + ordered.toString("s") + " + " + delivery + " = " + due.toString("s"));
		System.out.println("due vs ordered: " + due.compareTo(ordered));
		System.out.println("PT1H vs PT59M: " + new Duration(1, 0, 0).compareTo(new Duration(0, 59, 0)));

		BinaryData data = new BinaryData("SGVsbG8=", BinaryData.Base64Encoding);
		System.out.println("SGVsbG8= is hex " + data.getAsHexString() + ", " + data.getLength() + " bytes");

		Element order = new Element("order", "urn:shop");
		order.getAttributes().add("id", "3");
		order.getChildElements().add("due").setText(Conversions.convertDateTimeToString(due));
		order.getChildElements().add("data").setText(data.getAsHexString());

		try
		{
			// The licence test shows that with a key that is not accepted, toXml throws with the
			// message Trial License Expired, and the catch prints that message.
			System.out.println(order.toXml());
		}
		catch (LtException e)
		{
			System.out.println("toXml: " + e.getMessage());
		}
	}
}
