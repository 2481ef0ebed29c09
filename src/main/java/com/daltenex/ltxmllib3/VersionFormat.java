package com.daltenex.ltxmllib3;

final class VersionFormat {
	
	/**
	 * Left-pads with zeros up to minWidth. For example, zeroPad(7, 3) gives "007". Longer numbers
	 * are not truncated.
	 */
	static String zeroPad(int num, int minWidth) {
			StringBuffer res = new StringBuffer(Integer.toString(num));
			while(res.length() < minWidth) res.insert(0,'0');
			return res.toString();
	}
	
	static boolean isDigit(char ch) {
		return ch >= '0' && ch <= '9';
	}
	
	/**
	 * Writes the milli, micro and nano seconds as a fraction of a second. Trailing zero parts are
	 * omitted. For example, (1,2,0) gives ".001002", (1,0,3) gives ".001000003" and (0,0,0) gives "".
	 */
	static String formatFraction(short milli, short micro, short nano) {
		StringBuffer buff = new StringBuffer();
		
		if(nano>0) {
			buff.append('.');
			buff.append(zeroPad(milli,3));
			buff.append(zeroPad(micro,3));
			buff.append(zeroPad(nano,3));
		}
		else if(micro>0) {
			buff.append('.');
			buff.append(zeroPad(milli,3));
			buff.append(zeroPad(micro,3));
		}
		else if(milli>0){
			buff.append('.');
			buff.append(zeroPad(milli,3));
		}
		
		return buff.toString();
	}
	
}
