/*
 * Holds one private byte array, copied in from another BinaryData or a byte array, or decoded from
 * Base64 or hex text, and gives it back as standard Base64 or upper-case hex. The copy
 * constructors allocate fresh arrays, so no two instances share bytes. Both text paths throw
 * LtInvalidParamException on bad input. Equality compares contents byte by byte.
 */
package com.daltenex.ltxmllib3;

import com.daltenex.ltxmllib3.exceptions.LtInvalidParamException;

import java.util.Base64;

public final class BinaryData {

   public BinaryData ()
   {
   }

   /**
    * Allocates a new array and copies into it, so Base64BinaryCol.clone gets a duplicate that
    * later changes to either side cannot reach.
    */
   public BinaryData (BinaryData init)
   {
      bytes = new byte[init.bytes.length];
      System.arraycopy(init.bytes, 0, bytes, 0, init.bytes.length);

   }

   public BinaryData (byte[] init)
   {
      bytes = new byte[init.length];
      System.arraycopy(init, 0, bytes, 0, init.length);
   }

   public BinaryData (String encodedData, String encodingType) throws LtInvalidParamException
   {
         // The encoding name is matched without regard to case, so "base64" or "HEX" are accepted,
         // and any other name throws.
         if (encodingType.compareToIgnoreCase(Base64Encoding) == 0)
         {
            // The MIME decoder skips line breaks, so wrapped Base64 text decodes too.
            try
            {
               bytes = Base64.getMimeDecoder().decode(encodedData);
            }
            catch (IllegalArgumentException e)
            {
               throw new LtInvalidParamException("Invalid Base64 data", e);
            }

         }
         else if (encodingType.compareToIgnoreCase(HexEncoding) == 0)
         {
            bytes = FromHexString(encodedData);
         }
         else
         {
            throw new LtInvalidParamException("Unknown encoding type");
         }             
      
   }

   protected static byte[] FromHexString(String hexData)  throws LtInvalidParamException 
   {
      // Two hex chars make one byte, e.g. "0aFF" gives {0x0A, 0xFF}, so the length must be even.
      if (hexData.length() % 2 != 0)
         throw new LtInvalidParamException("hex strings should have an even number of chars");
      byte outData[] = new byte[hexData.length() / 2];

      // Each pass fills one output byte: the low nibble comes from the second char, then the first
      // char's value times 0x10 is ORed in. For "0aFF", pass 0 sets 0x0A from 'a' and adds 0x00
      // from '0', and pass 1 sets 0x0F and then ORs in 0xF0, giving 0xFF.
      for (int i = 0; (i * 2) < hexData.length(); i++)
      {
       
         char testChar = hexData.charAt((i * 2) + 1);
         testChar = Character.toLowerCase(testChar);
         if (testChar >= 'a' && testChar <= 'f')
         {
            outData[i] = (byte)((testChar - 'a') + 0xA);     
         }
         else if (testChar >= '0' && testChar <= '9')
         {
            outData[i] = (byte)(testChar - '0');
         }
         else
         {
            throw new LtInvalidParamException("hex strings should not contain the char [" + testChar + "]");
         }

         testChar = hexData.charAt((i * 2));
         testChar = Character.toLowerCase(testChar);
         if (testChar >= 'a' && testChar <= 'f')       
         {
            outData[i] |= (byte)(((testChar - 'a') + 0xA) * 0x10);
         }
         else if (testChar >= '0' && testChar <= '9')
         {
            outData[i] |= (byte)((testChar - '0') * 0x10);
         }
         else
         {
            throw new LtInvalidParamException("hex strings should not contain the char [" + testChar + "]");
         }
                             
      }

      return outData;
   }


   public String getAsBase64 ()
   {
      // This uses the basic encoder rather than the MIME one, so the output has no line breaks;
      // the MIME decoder in the constructor still reads it back.
      return Base64.getEncoder().encodeToString(bytes);
   }


   public String getAsHexString ()
   {
      // Masking before the shift keeps negative bytes from sign-extending. For example, 0xAB (-85)
      // becomes 0xA0 >> 4 = 10 and 0x0B, which write 'A' and 'B'.
      char outData[] = new char[(bytes.length * 2)];
      int i =0; 
      while (i < bytes.length)
			{
				outData[i * 2] = hexDigits[(0xF0 & bytes[i]) >> 4];
				outData[(i * 2) + 1] = hexDigits[(0x0F & bytes[i])];
				i++;
			}

      return new String(outData);
   }


   /**
    * Returns a new zero-length instance on each call, not a shared one.
    */
   public static BinaryData getEmpty ()
   {
      return new BinaryData();
   }


   public int getLength ()
   {
      return bytes.length;
   }

   public static String HexEncoding = "Hex";
   public static String Base64Encoding = "Base64";

   private static char[] hexDigits =  
                                      {
      '0','1','2','3',
      '4','5','6','7',
      '8','9','A','B',
      'C','D','E','F'
   };

   /**
    * Starts as a zero-length array, so a default-constructed instance has length 0 and encodes to
    * empty text.
    */
   private byte[] bytes = new byte[0];

   /**
    * Returns false unless the other object is a BinaryData of the same length. It then stops at
    * the first byte that differs.
    */
   public  boolean equals(Object other)
   {
      boolean isEqual = false;

      if (other instanceof BinaryData && ((BinaryData)other).bytes.length == this.bytes.length )
      {
         isEqual = true;
			 
         BinaryData temp = (BinaryData) other;
	    
         for(int i = 0; i<this.bytes.length; i++)
         {
            if (temp.bytes[i] != this.bytes[i])
            {
               isEqual = false;
               break;      
            }
         }
      }
      return isEqual;          
   }

}
