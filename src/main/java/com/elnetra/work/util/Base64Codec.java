/*
 * Converts between byte arrays and standard Base64 text, using the alphabet A-Z, a-z, 0-9, '+',
 * '/' with '=' padding. Two lookup tables are built once when the class loads: one maps ASCII
 * chars to 6-bit values, the other maps 6-bit values back to chars. encode takes the input three
 * bytes at a time, writes four chars per group, and pads one or two trailing bytes with "==" or
 * "=". decode strips whitespace in place and needs a multiple of four chars. Every quad but the
 * last is decoded strictly, only the last quad may carry padding, and malformed input yields null.
 */
package com.elnetra.work.util;

public final class Base64Codec {
    /**
     * Indexed by ASCII code, it holds each char's 6-bit value, or -1 for chars outside the
     * alphabet, '=' included.
     */
    private static final byte[] initDecodeTable=new byte[0x80];

    static {
        for(int i=0;i<0x80;i++)
        {
            initDecodeTable[i]=-1;
        }
        for(int i='A';i<='Z';i++)
        {
            initDecodeTable[i]=(byte)(i-'A');
        }
        // Descending order gives the same mapping: 'a' is 26 and 'z' is 51, and the digits below
        // run from '0' at 52 to '9' at 61.
        for(int i='z';i>='a';i--)
        {
            initDecodeTable[i]=(byte)(i-'a'+26);
        }
        for(int i='9';i>='0';i--)
        {
            initDecodeTable[i]=(byte)(i-'0'+52);
        }
        initDecodeTable['+']=62;
        initDecodeTable['/']=63;
    }

    private static final char[] initEncodeTable=new char[64];

    static {
        for(int i=0;i<26;i++)
        {
            initEncodeTable[i]=(char)('A'+i);
        }
        for(int i=26;i<52;i++)
        {
            initEncodeTable[i]=(char)('a'+i-26);
        }
        for(int i=52;i<62;i++)
        {
            initEncodeTable[i]=(char)('0'+i-52);
        }
        initEncodeTable[62]='+';
        initEncodeTable[63]='/';
    }

    private static boolean isWhitespaceChar(char c)
    {
        return c == (char)0x20 || c==(char)0x0d || c == (char)0x0a || c == (char)0x09;
    }

    private static boolean isPaddingChar(char c)
    {
        return c == '=';
    }

    private static boolean isBase64Char(char c)
    {
        // The c<128 test runs first, so non-ASCII chars are rejected instead of indexing past the
        // table; (byte)0xff equals the -1 filler.
        return c<128&&initDecodeTable[c]!=(byte)0xff;
    }

    /**
     * Shifts kept chars left over space, CR, LF and tab, then returns how many were kept. Entries
     * past that count are leftovers and must be ignored. A null array gives 0.
     */
    private static int removeWhitespace(char[] src)
    {
        if(src==null)
        {
            return 0;
        }
        int nbrChars = src.length;
        int wsAccum = 0;
        int i;
        for(i=0;i<nbrChars;i++)
        {
            if(!isWhitespaceChar(src[i]))
            {
                src[wsAccum++]=src[i];
            }
        }
        return wsAccum;
    }

    public static String encode(byte[] src)
    {
        if(src==null)
        {
            return null;
        }
        // Output size comes from bit counts: 5 bytes are 40 bits, one 24-bit group plus 16
        // remainder bits, so 2 groups of 4 chars, 8 chars.
        int dataBits=src.length*8;
        if(dataBits==0)
        {
            return "";
        }

        int remainderBits=dataBits%24;
        int tripleBytes=dataBits/24;
        int i,nCharsWritten,srcOffset;
        int destSize=remainderBits!=0?(tripleBytes+1):tripleBytes;
        destSize*=4;
        char[] dest=new char[destSize];
        nCharsWritten=0;
        srcOffset=0;
        byte nextByte,byte2,byte3;
        byte lowBits1,lowBits2,srcIndex0,srcIndex1,srcIndex2;
        for(i=0;i<tripleBytes;i++)
        {
            nextByte=src[srcOffset++];
            byte2=src[srcOffset++];
            byte3=src[srcOffset++];
            lowBits2=(byte)(byte2&0x0f);
            lowBits1=(byte)(nextByte&0x03);
            // 负数右移后清掉扩展出来的符号位
            srcIndex0=(byte)((nextByte&0x80)==0?(nextByte>>2):((nextByte>>2)^0xc0));
            srcIndex1=(byte)((byte2&0x80)==0?(byte2>>4):((byte2>>4)^0xf0));
            srcIndex2=(byte)((byte3&0x80)==0?(byte3>>6):((byte3>>6)^0xfc));
            dest[nCharsWritten++]=initEncodeTable[srcIndex0];
            // The low 2 bits of the first byte become the top of a 6-bit index, joined with the
            // top 4 bits of the second byte.
            dest[nCharsWritten++]=initEncodeTable[(lowBits1<<4)|srcIndex1];
            dest[nCharsWritten++]=initEncodeTable[(lowBits2<<2)|srcIndex2];
            dest[nCharsWritten++]=initEncodeTable[byte3&0x3f];
        }
        // dataBits is a multiple of 8, so the remainder is only 0, 8 or 16. One leftover byte such
        // as 0x4D gives indices 19 and 16, written as "TQ==".
        if(remainderBits==8)
        {
            nextByte=src[srcOffset];
            lowBits1=(byte)(nextByte&0x03);
            srcIndex0=(byte)((nextByte&0x80)==0?(nextByte>>2):((nextByte>>2)^0xc0));
            dest[nCharsWritten++]=initEncodeTable[srcIndex0];
            dest[nCharsWritten++]=initEncodeTable[lowBits1<<4];
            dest[nCharsWritten++]='=';
            dest[nCharsWritten++]='=';
        }
        else if(remainderBits==16)
        {
            nextByte=src[srcOffset];
            byte2=src[srcOffset+1];
            lowBits2=(byte)(byte2&0x0f);
            lowBits1=(byte)(nextByte&0x03);
            srcIndex0=(byte)((nextByte&0x80)==0?(nextByte>>2):((nextByte>>2)^0xc0));
            srcIndex1=(byte)((byte2&0x80)==0?(byte2>>4):((byte2>>4)^0xf0));
            dest[nCharsWritten++]=initEncodeTable[srcIndex0];
            dest[nCharsWritten++]=initEncodeTable[srcIndex1|(lowBits1<<4)];
            dest[nCharsWritten++]=initEncodeTable[lowBits2<<2];
            dest[nCharsWritten++]='=';
        }
        return new String(dest);
    }

    public static byte[] decode(String s)
    {
        if(s==null)
        {
            return null;
        }
        // toCharArray returns a fresh array, so compacting it leaves the input string untouched.
        char[] src=s.toCharArray();
        int nBytesWritten;
        int nCharsRead;
        char nextChar,nextChar2,nextChar3,nextChar4;
        int nbrChars=removeWhitespace(src);
        // Length is counted after whitespace removal.
        if(nbrChars%4!=0)
        {
            return null;
        }
        final int nQuads = nbrChars/4;
        if(nQuads==0)
        {
            return new byte[0];
        }
        int i;
        // Sized as if there were no padding; the padded branches below copy into a shorter array.
        final int nbrBytes = nQuads*3;
        byte[] dest = new byte[nbrBytes];
        byte byte1,byte2,byte3,byte4;
        nBytesWritten=0;
        nCharsRead=0;
        // Every quad except the last must hold four alphabet chars, so a '=' anywhere earlier
        // returns null.
        for(i=0;i<nQuads-1;i++)
        {
            nextChar=src[nCharsRead++];
            if(!isBase64Char(nextChar))
            {
                return null;
            }
            nextChar2=src[nCharsRead++];
            if(!isBase64Char(nextChar2))
            {
                return null;
            }
            nextChar3=src[nCharsRead++];
            if(!isBase64Char(nextChar3))
            {
                return null;
            }
            nextChar4=src[nCharsRead++];
            if(!isBase64Char(nextChar4))
            {
                return null;
            }
            byte1=initDecodeTable[nextChar];
            byte2=initDecodeTable[nextChar2];
            byte3=initDecodeTable[nextChar3];
            byte4=initDecodeTable[nextChar4];
            // Example "TWFu": the values 19, 22, 5, 46 give 76|1=77, then 96|1=97, then (320|46)
            // cast to byte, 110. The cast drops bits shifted past 8.
            dest[nBytesWritten++]=(byte)((byte1<<2)|(byte2>>4));
            dest[nBytesWritten++]=(byte)(((byte2&0x0f)<<4)|((byte3>>2)&0x0f));
            dest[nBytesWritten++]=(byte)((byte3<<6)|byte4);
        }
        nextChar=src[nCharsRead++];
        if(!isBase64Char(nextChar))
        {
            return null;
        }
        nextChar2=src[nCharsRead++];
        if(!isBase64Char(nextChar2))
        {
            return null;
        }
        byte1=initDecodeTable[nextChar];
        byte2=initDecodeTable[nextChar2];
        nextChar3=src[nCharsRead++];
        nextChar4=src[nCharsRead++];
        if(isBase64Char(nextChar3)&&isBase64Char(nextChar4))
        {
            byte3=initDecodeTable[nextChar3];
            byte4=initDecodeTable[nextChar4];
            dest[nBytesWritten++]=(byte)((byte1<<2)|(byte2>>4));
            dest[nBytesWritten++]=(byte)(((byte2&0x0f)<<4)|((byte3>>2)&0x0f));
            dest[nBytesWritten++]=(byte)(byte4|(byte3<<6));
            return dest;
        }
        else if(isPaddingChar(nextChar3)&&isPaddingChar(nextChar4))
        {
            // With "==", only the top 2 bits of the second char are data; nonzero low bits are
            // rejected.
            if((byte2&0x0f)!=0)
            {
                return null;
            }
            // After the loop i is nQuads-1, so i*3 equals nBytesWritten. For "TQ==" that is 0, and
            // 19<<2|16>>4 gives 77.
            byte[] tmp=new byte[i*3+1];
            System.arraycopy(dest,0,tmp,0,i*3);
            tmp[nBytesWritten]=(byte)((byte1<<2)|(byte2>>4));
            return tmp;
        }
        else if(isBase64Char(nextChar3)&&isPaddingChar(nextChar4))
        {
            byte3=initDecodeTable[nextChar3];
            // With one '=', the low 2 bits of the third char carry no data and must be zero.
            if((byte3&0x03)!=0)
            {
                return null;
            }
            byte[] tmp=new byte[i*3+2];
            System.arraycopy(dest,0,tmp,0,i*3);
            tmp[nBytesWritten++]=(byte)((byte1<<2)|(byte2>>4));
            tmp[nBytesWritten]=(byte)(((byte3>>2)&0x0f)|((byte2&0x0f)<<4));
            return tmp;
        }
        else
        {
            // Any other mix is rejected, such as '=' followed by a data char, or an invalid char
            // in the last two places.
            return null;
        }
    }
}
