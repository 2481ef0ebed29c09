/*
 * Holds an XML Schema duration as separate non-negative fields, from years down to nanoseconds,
 * plus a sign flag, and converts it to and from the lexical form such as -P1Y2M3DT4H5M6.789S.
 * parseXSDDuration and the full setDuration overload both call reset first, so each starts from a
 * zero, positive value, while the single-field setters change one field in place. compareTo orders
 * two durations by adding each to four fixed start dates and comparing the end points. equals,
 * shorter and longer all build on compareTo, so mixed month and day durations can compare as
 * indeterminate.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidStateException;
import com.daltenex.ltxmllib3.exceptions.LtInvalidValueException;

import java.io.Serializable;

/**
 * Every field is primitive, so the field copy made by clone gives a fully independent object.
 */
public final class Duration implements Serializable, Cloneable
{


	// XSD primatives
    private short years           = 0;
    private int   months          = 0;
    private int   days            = 0;

    // XSD primatives
    private int   hours           = 0;
    private long   minutes         = 0;
    private long   seconds         = 0;

    // XML Sub Second Values
    private short milliSeconds    = 0;	
    private short microSeconds    = 0;
    private short nanoSeconds     = 0;
    
    // Negative Duration
    private boolean negative = false;
    

    /**
     * Every field starts at zero and the sign is positive, which toString writes as PT0S.
     */
    public Duration()
    {
    }

    /**
     * Years, months, days and the sub-second parts are zero.
     */
    public Duration(int hours, long minutes, long seconds)
    {
        setDuration(hours, minutes, seconds);
    }

    public Duration(short years, int months, int days, int hours, long minutes, long seconds)
    {
        setDuration(years, months, days, hours, minutes, seconds);
    }

    public Duration(short years, int months, int days, int hours, long minutes, long seconds, short milliSeconds, short microSeconds, short nanoSeconds)
    {
        setDuration(years, months, days, hours, minutes, seconds, milliSeconds, microSeconds, nanoSeconds);
    }


// Property Getters and setters
	public boolean isNegative() { return negative; }
    public short getYears() { return years; }
    public int getMonths() { return months; }
    public int getDays() { return days; }
    public int getHours() { return hours; }
    public long getMinutes() { return minutes; }
    public long getSeconds() { return seconds; }
    public short getMilliSeconds() { return milliSeconds; }
    public short getMicroSeconds() { return microSeconds; }
    public short getNanoSeconds() { return nanoSeconds; }
    
    /**
     * Only the sign flips and the field values are untouched, so negating twice restores the
     * original.
     */
    public void negate() { negative = !negative;}
    
    
	/**
	 * Each single-field setter rejects a value below zero with LtInvalidValueException and accepts
	 * zero. It leaves the other fields and the sign unchanged.
	 */
	public void setDays(int i) throws LtInvalidValueException 
	{ 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid Days (0 <= Days");
	    }
	    days = i;
	}
	
	public void setHours(int i) throws LtInvalidValueException { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid Hours (0 <= Hours");
	    }
	    hours = i; 
	}


	public void setNanoSeconds(short i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid NanoSeconds (0 <= NanoSeconds <= 999");	    }
	    nanoSeconds = i;
    }
    
	public void setMicroSeconds(short i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid MicroSeconds (0 <= MicroSeconds <= 999");	    }
	    microSeconds = i;
    }
    
	public void setMilliSeconds(short i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid MilliSeconds (0 <= MilliSeconds <= 999");
	    }	    
	    milliSeconds = i;
    }
    
	public void setMinutes(long i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid Minutes (0 <= Minutes");
	    }	    
	    minutes = i;
    }
    
	public void setMonths(int i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid Months (0 <= Months");
	    }	    
	    months = i; 
    }
    
	public void setSeconds(long i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid Seconds (0 <= Seconds");
	    }	    
	    seconds = i;
    }
    
	public void setYears(short i) throws LtInvalidValueException 
    { 
	    if (i < 0)
	    {
			throw new LtInvalidValueException("Invalid Years (0 <= Years");
	    }	    
	    years = i;
    }
    

    /**
     * super.clone copies every primitive field, including negative. The catch path cannot run
     * because the class implements Cloneable.
     */
    public Object clone()
    {
        Duration d = null;

        try
        {
            d = (Duration) super.clone();
        }
        catch (java.lang.CloneNotSupportedException cnse)
        {
            cnse.printStackTrace();
            assert (false);
            throw new java.lang.InternalError(); // This will not happen
        }

        return d;
    }


    
	/**
	 * True only when compareTo reports equal. An indeterminate result, as for P1M against P30D,
	 * gives false, and so does a null or non-Duration argument.
	 */
	public boolean equals(Object obj)
	{
		boolean b = false;
		
		if (obj instanceof Duration)
		{
			b = this.compareTo((Duration) obj) == CompareResult.equal;
		}
		
		return b;
	}
    
	/**
	 * Worked: PT60M gives (0*60+60)*60 = 3600 s and PT1H gives (1*60+0)*60 = 3600 s, so both hash
	 * 0 ^ 3600000000000 cast to int. The negative flag is not part of the hash.
	 */
	public int hashCode()
	{
		// Equal durations can be written with different fields, as PT60M and PT1H, so the hash is
		// built from the total months and the total nanoseconds of the other fields.
		return (int) ((years * 12L + months) ^ ((((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000000000L + milliSeconds * 1000000L + microSeconds * 1000L + nanoSeconds));
		
	}    
    
       
    /**
     * True only for lessThan; equal and indeterminate both give false, so a false result from
     * shorter does not mean longer or equal.
     */
    public boolean shorter (Duration l)
    {
    	CompareResult r = compareTo(l);
    	boolean b = r == CompareResult.lessThan;
    	
    	return b; 
    }
     
    
    /**
     * Mirror of shorter: true only when compareTo returns greaterThan.
     */
    public boolean longer (Duration l)
    {
    	CompareResult r = compareTo(l);
    	boolean b = r == CompareResult.greaterThan;
    	
    	return b;    
    }
    
    /**
     * returns a cloned duration obejct, setting the new object's negative property to negative no matter what its value is in this object
     * Use negate() to actually reverse the direction of the duration (from positive to negative or negative to positive)
     * 
     * @return a duplicate duration object with the negative flag set 
     */
    public Duration getAsNegative()
    {    	
    	// The clone keeps every field value and only the copy's flag is forced to true. A value
    	// that is already negative stays negative rather than flipping, and this object is
    	// unchanged.
    	Duration d = (Duration) clone();
    	d.negative = true;
    	return d;
    }
    
	/**
	 * Years, months, days and the sub-second parts become zero.
	 */
	public void setDuration (int hours, long minutes, long seconds)
	{
		setDuration ((short) 0, 0, 0, hours, minutes, seconds, (short) 0, (short) 0, (short) 0);
	}
	
	public void setDuration (short years, int months, int day, int hours, long minutes, long seconds)
	{
		setDuration (years, months, day, hours, minutes, seconds, (short) 0, (short) 0, (short) 0);
	}
	

	/**
	 * All constructors and overloads end here. reset clears the sign, so a negative duration
	 * becomes positive, and the values are then stored without the below-zero checks that the
	 * single-field setters make.
	 */
	public void setDuration (short years, int months, int day, int hours, long minutes, long seconds, short milliSeconds, short microSeconds, short nanoSeconds)
	{
		
		reset();

		this.years = years;
		this.months = months;
		this.days = day;
		this.hours = hours;
		this.minutes = minutes;
		this.seconds = seconds;
		this.milliSeconds = milliSeconds;
		this.microSeconds = microSeconds;
		this.nanoSeconds = nanoSeconds;
	}

	
	
	
    /**
     * Writes each field only when it is greater than zero, in the order Y, M, D, then T with H, M
     * and S. For example, years=1, days=2 and hours=3 give P1Y2DT3H, and a negative zero duration
     * gives -PT0S.
     */
    public String toString()
    {    	
    	StringBuffer sb = new StringBuffer();
    	

    	if (negative)
    	{
    		sb.append("-P");
    	}
    	else
    	{
    		sb.append("P");
    	}
    	
		if (years > 0)
		{
			sb.append(years);	
			sb.append('Y');
		}
		
		if (months > 0)
		{
			sb.append(months);	
			sb.append('M');
		}		
		
		if (days > 0)
		{
			sb.append(days);	
			sb.append('D');
		}				
		
		// T is written only when some time part is non-zero, so P1D has no trailing T.
		if (hours > 0 || minutes > 0 || seconds > 0 || milliSeconds > 0|| microSeconds > 0|| nanoSeconds > 0)
		{
			sb.append('T');
		}		
		
		if (hours > 0)
		{
			sb.append(hours);	
			sb.append('H');
		}
		
		if (minutes > 0)
		{
			sb.append(minutes);	
			sb.append('M');
		}
		
		// Seconds are written whenever any sub-second part is non-zero, even when seconds is 0, so
		// the fraction is always followed by S.
		if (seconds > 0 || milliSeconds > 0|| microSeconds > 0|| nanoSeconds > 0)
		{
			sb.append(seconds);		
			// convert to human readable for XML dates
			sb.append(VersionFormat.formatFraction(milliSeconds, microSeconds, nanoSeconds));			
			sb.append('S');
		}

		// A zero duration still needs one field to be valid
		if (sb.charAt(sb.length() - 1) == 'P')
		{
			sb.append("T0S");
		}

    	return sb.toString();
    }

    
    /**
     * Reads [-]P[nY][nM][nD][T[nH][nM][n[.f]S]], one number and its designator per loop turn,
     * using vState to enforce the order. An out-of-order or unknown designator stops the loop and
     * throws LtInvalidValueException. Calling reset first means a successful parse replaces every
     * field and the sign.
     */
    public void parseXSDDuration(String sDuration) throws LtInvalidValueException
    {
	    boolean endParse;
	    boolean isOK = true;
	    long l;
	    int length;
	    int pos;
	    char[] parms;
	    char ch;
	    int vState;

	    reset();
	    
	    if (sDuration == null)
	    {
	    	throw new LtInvalidValueException("Invalid XSD Duration (Null String)");
	    }
	    
	    length = sDuration.length();
	    
	    if (length == 0)
	    {
	    	throw new LtInvalidValueException("Invalid XSD Duration (Empty String)");
	    }
	    
	    pos = 0;
	    endParse = false;
	    // vState records the last designator read: 0 none, 1 Y, 2 month M, 3 D, 4 T, 5 H, 6 minute
	    // M, 7 S. Each designator is accepted only if it comes after the ones before it in that order.
	    vState = 0;
	    
	    // Accepted form, as a regular expression:
	    // ([-])P((\d+Y)(\d+M)(\d+D))(T((\d+H)(\d+M)(\d+S))(\.\d+)?)?'
	    parms = sDuration.toCharArray();


		// Position 0 can be indexed because the empty string was rejected above.
		if (parms[pos] == '-')
		{
			negative = true;
			pos++;
		}

		
		// P must follow the optional sign; "-" alone and "1Y" both fail here.
		if (pos < length && parms[pos] == 'P')
		{
			pos++;
		}
		else 
		{
		    isOK = false;
			endParse = true;
	    }
	    

	    
	    while (!endParse && pos < length)
	    {
	    	// Each turn gathers a run of digits into l, subtracting 48, the code of '0'; "12"
	    	// gives 1*10+2 = 12.
	    	l = 0;
	    
	    	while (pos < length && VersionFormat.isDigit (parms[pos]))
	    	{
	    		l = (l * 10) + (parms[pos] - 48);
	    		pos++;
	    	}
	    	
	    	
	    	// Input that ends without a designator, such as "PT1.5", reaches the default case
	    	ch = (pos < length ? parms[pos++] : ' ');
	    	
	    	switch (ch)
	    	{
	    		case 'Y':
	    			// Years are accepted only as the first designator, so P1D2Y fails at the Y.
	    			if (vState == 0)
	    			{
	    				years = (short) l;
	    				vState = 1;
	    			}
	    			else
	    			{
	    				isOK = false;
	    				endParse = true;
	    			}
	    			
	    			break;
	    			
	    		// An M read before D or T (state 0 or 1) is months; an M read after T or H (state 4
	    		// or 5) is minutes.
	    		case 'M':
	    			
	    			// Example: in P2D3M the D sets state 3, so the M that follows is rejected.
	    			if (vState <= 1)
	    			{
	    				months = (int) l;
	    				vState = 2;
	    			}
	    			else if (vState == 4 || vState == 5)
	    			{
	    				minutes = (int) l;
	    				vState = 6;
	    			}
	    			else
	    			{
						isOK = false;
						endParse = true;
	    			}
	    	
	    			break;
	    		
	    		case 'D':
	    			
		    		// D is accepted in states 0 to 2, that is, after nothing, after Y or after
		    		// month M.
		    		if (vState <= 2)
	    			{
		    			days = (int) l;
		    			vState = 3;
	    			}
	    			else
	    			{
						isOK = false;
						endParse = true;
	    			}
	    	    			    		
	    			break;
	    			
	    		case 'T':
	    			// T may come directly after P or after any date part.
	    			if (vState <= 3)
	    			{
	    				vState = 4;
	    			}
	    			else
	    			{
	    				isOK = false;
						endParse = true;
	    			}
	    			break;

	    		case 'H':
	    		
	    			// Hours are accepted only straight after T.
	    			if (vState == 4)
	    			{
		    			hours = (int) l;
		    			vState = 5;
	    			}
	    			else
	    			{
	    				isOK = false;
	    				endParse = true;
	    			}
	    			
	    			
	    			break;
	    			
	    		// Seconds may carry a fraction, so a '.' after the digits starts the seconds as well
	    		case '.':
	    		case 'S':

	    			// Seconds need T first (states 4 to 6), so P5S fails while PT5S and PT1H5S
	    			// pass.
	    			if (vState >= 4 && vState <= 6)
	    			{
					    int i = 0 ;
					    
	    				seconds = (int) l;		    	    			
	    				vState = 7;
	    				
	    			    // A fraction is read only after '.'; with a plain S the designator has
	    			    // already been consumed.
	    			    if( ch == '.' )
	    			    {
	    			        // finalValue is the place value of the next digit within its
	    			        // three-digit group: 100, 10 and 1, then reset to 100 at digits 3 and
	    			        // 6. Trace .1234: milli 100+20+3 = 123, micro 400.
	    			        int finalValue = 100;
	    			        while( pos < length)
	    			        {
	    			            if( !VersionFormat.isDigit (parms[pos]))
	    							break;
	    			            
	    			            if (i == 3 || i ==6)
	    			            {
	    			            	finalValue = 100;
	    			            }
	    			            
	    			            if( i < 3)
	    			            { 
	    			    	        milliSeconds += (short)((parms[pos] - 48) * finalValue);	    			            	
	    			            }
	    			            else if( i < 6)
	    			            {
	    			    	        microSeconds += (short)((parms[pos] - 48) * finalValue);	    			            	
	    			            }
	    			            else if( i < 9)
	    			            {
	    			    	        nanoSeconds += (short)((parms[pos] - 48) * finalValue);
	    			            }
	    			            else
	    			            {
	    			            	// A tenth fraction digit throws at once, since only the milli,
	    			            	// micro and nano groups exist.
	    			            	throw new LtInvalidValueException ("Invalid XSD Duration [" + sDuration + "] Fraction part too long");
	    			            }
	    			            
	    			            finalValue = finalValue / 10;
	    			            i++;
	    			            pos++;
	    			        }

	    			        // The fraction must end with the S designator
	    			        if (pos >= length || parms[pos++] != 'S')
	    			        {
	    			        	isOK = false;
	    			        	endParse = true;
	    			        }
	    			    }
	    			}
	    			else
	    			{
						isOK = false;
						endParse = true;
	    			}
	    			
	    			
	    			break;	    			
	    			
	    		
	    		default:
    				isOK = false;
    				endParse = true;
	    			break;
	    	}
	    	    	
	    }



	    // State 0 means nothing followed P ("P", "-P"), and state 4 means the input ended right
	    // after T ("PT", "P1DT"); both are rejected.
	    if (!isOK || (vState == 0 || vState == 4))
	    {
	    	throw new LtInvalidValueException ("Invalid XSD Duration [" + sDuration + "] expected [-]P[nY][nM][nD][T[nH][nM][nS.ff]]");
	    }
    }
   
    /**
     * Adds both durations to the same UTC start instant and compares the end points. This repeats
     * for four start dates whose following months differ in length, and a result is returned only
     * when all four agree. Example, P1M against P30D: from the September start both land on the
     * first of the next month (equal), but from the February start P1M lands two days before P30D
     * (lessThan), so the answer is indeterminate.
     */
    public CompareResult compareTo(Duration l)
    {
        CompareResult cr;
        CompareResult seedCompareType;
        
    	try
    	{
    		DateTime seedT = new DateTime();

    		//September
    		seedT.setDateTime((short)1696, (byte)9, (byte)1, (byte)0, (byte)0, (byte)0);
    		seedT.setUTC();    	
    		
	        seedCompareType = seedT.add(this).compareTo(seedT.add(l));
	        
	        // An indeterminate first result skips the other three dates and falls through to the
	        // final return.
	        if (seedCompareType != CompareResult.indeterminate)
	        {   	    	
    	    	
    	    	// February
    	    	seedT.setDateTime ((short) 1697, (byte) 2, (byte) 1, (byte)0, (byte)0, (byte)0);
    			seedT.setUTC();
    			
    			cr = seedT.add(this).compareTo(seedT.add(l));
    			
    			// A later result that is indeterminate or differs from the September result means
    			// the order depends on the start date.
    			if (cr ==  CompareResult.indeterminate || cr != seedCompareType)
    			{
    				return CompareResult.indeterminate;
    			}
    			
    			
    	    	// March
    	    	seedT.setDateTime ((short) 1903, (byte) 3, (byte) 1, (byte)0, (byte)0, (byte)0);
    			seedT.setUTC();
    			
    			cr = seedT.add(this).compareTo(seedT.add(l));
    			
    			if (cr ==  CompareResult.indeterminate || cr != seedCompareType)
    			{
    				return CompareResult.indeterminate;
    			}
    	    	// July
    	    	seedT.setDateTime ((short) 1903, (byte) 7, (byte) 1, (byte)0, (byte)0, (byte)0);
    			seedT.setUTC();
    			
    			cr = seedT.add(this).compareTo(seedT.add(l));
    			
    			if (cr ==  CompareResult.indeterminate || cr != seedCompareType)
    			{
    				return CompareResult.indeterminate;
    			}
    			
    			return seedCompareType;
	        }
    		    		
    }

    	catch (LtInvalidValueException ex)
    	{
    	    // A DateTime error prints a stack trace and trips the assertion when assertions are
    	    // enabled; otherwise the method ends with indeterminate.
    	    ex.printStackTrace();
    	    assert (false);
    	}
    	catch (LtInvalidStateException ex)
    	{
    	    ex.printStackTrace();
    	    assert (false);
    	}
       
        
        return CompareResult.indeterminate;
    }
    /**
     * Zeroes every field and clears the sign. setDuration and parseXSDDuration call it first, so
     * no value from the previous state survives.
     */
    private void reset()
    {
		years           = 0;
		months          = 0;
		days            = 0;
		hours           = 0;
		minutes         = 0;
		seconds         = 0;
		milliSeconds    = 0;	
		microSeconds    = 0;
		nanoSeconds     = 0;
		negative        = false;
    }
}
