/*
 * Tracks licence state for the whole process in static fields. validateKey builds an expected
 * 16-character key from the licence info, licensee and product, compares it with the supplied key,
 * and sets the licensed and expired flags that the getters expose. printWarning reads those flags
 * and prints a notice once while unlicensed. The error flag is set and read apart from validation.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtException;

class LicenseCheck {
	static boolean isLicensed() {
		return licensed;
	};

	static boolean isExpired() {
		return expired;
	};

	static String getLicenseInfo() {
		return licenseInfo;
	}

	static boolean hasError() {
		return errorFlag;
	}

	static void setError() {
		errorFlag = true;
	}

	static void validateKey(String product, String licenseInfo,
			String licensee, String keyValue) {
		// An accepted full licence is final, but a trial never sets licensed, so each call checks
		// a trial again.
		if (licensed)
			return;

		String hashedToken = "";

		if (licensee != null && licensee.length() != 0) {
			String cleanLicenseInfo = licenseInfo;
			String cleanKeyName = licensee;

			// Upper-casing here means the case of the licence info and licensee does not affect
			// the expected key.
			cleanLicenseInfo = cleanLicenseInfo.toUpperCase();
			cleanKeyName = cleanKeyName.toUpperCase();

			String stringToHash = cleanLicenseInfo + cleanKeyName + product
					+ nullReferenceMessage;

			byte[] md5Hash = KeyDigest.compute(stringToHash);

			// the expected key is 16 characters picked from the digest bytes
			for (int i = 0; i < 16; ++i) {
				int iChar = (((int) md5Hash[i]) & 0xFF);
				// Each digest byte, 0 to 255, picks one of the 32 alphabet characters by its value
				// modulo 32.
				char c = keyAlphabet.charAt(iChar % 32);

				hashedToken += c;
			}

			// Any non-empty licensee resets expired to true, so a mismatched key or a failed trial
			// check leaves it set.
			expired = true;

			if (hashedToken.equals(keyValue)) {

				if (licenseInfo.substring(0, 5).equalsIgnoreCase(trialEdition)) {

					DateTime dt;

					try {
						// trial licences carry their expiry date (day, month, year)
						dt = new DateTime((short) Short
								.parseShort(licenseInfo.substring(12, 16)),
								(byte) Byte.parseByte(licenseInfo.substring(9,
										11)), (byte) Byte.parseByte(licenseInfo
										.substring(6, 8)));

						// A trial past its expiry date, or one whose date fails to build, returns
						// with expired still true.
						if (DateTime.getCurrentTime(false).after(dt))
							return;

					} catch (LtException ignore) {
						return;
					}
				} else {
					// Only a non-trial key sets licensed and replaces the reported licence info; a
					// valid trial just clears expired.
					licensed = true;
					LicenseCheck.licenseInfo = licenseInfo;
				}

				expired = false;
			}
		}
	}

	static void printWarning() {
		if (warningShown || isLicensed())
			return;

		// The flag is set before printing, so the notice appears at most once per process.
		warningShown = true;

		if (isExpired()) {
			System.out.println(expiredBanner);
		} else {
			System.out.println(warningBanner);
		}

		System.out.println(unregisteredMessage);
		System.out.println(purchaseMessage);
	}

	private static boolean licensed = false;
	private static boolean expired = true;
	private static boolean warningShown = false;
	private static boolean errorFlag = false;

	private static String invalidKeyMessage = "Error: Invalid or Corrupt Key Value.";
	private static String registryErrorMessage = "Error: Fatal Error reading Registry Key.";
	private static String nullReferenceMessage = "Error: Object variable or With block variable not set.";
	private static String trialEdition = "Trial";

	private static String licenseInfo = "UNLICENSED TRIAL VERSION FOR EVALUATION USE ONLY";

	private static String keyAlphabet = "0123456789ABCDEFGHJKLMNPQRTUVWXY";

	private static String expiredBanner = "-----------------License Expired---------------------------";

	private static String warningBanner = "-----------------License Warning---------------------------";

	private static String unregisteredMessage = "This version of the Sample Vendor XML Data Binding Libraries is not registered";
	private static String purchaseMessage = "Please purchase a license from www.sample-vendor.example.";
}
