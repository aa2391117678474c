/*
 * Static helpers for strings: charset re-encoding, two-decimal formatting, current date and time
 * text, phone checks, blank tests, truncation, URL encoding, parameter removal and a percent
 * decoder. No state is shared, and each call builds its own pattern or formatter.
 */
package com.brisaza.ChangshaInHand.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Gets the string's bytes in fromCharset and reads them back as toCharset. Null in gives null
	 * out, and an unknown charset name throws.
	 */
	public static String changeCharset(String str, String toCharset, String fromCharset) throws UnsupportedEncodingException {
		if (str != null) {
			return new String(str.getBytes(fromCharset), toCharset);
		}
		return null;
	}
	
	public static String formatDecimal(float pDecimal){

		DecimalFormat df = new DecimalFormat("##0.00");
		
		// Zero, negatives and NaN all fail this test and give "0.00"; 3.456f formats as "3.46".
		if(pDecimal > 0.0F)
				return df.format(pDecimal);
		
		return "0.00";
	}
	
	public static String formatDecimal(BigDecimal pDecimal){

		DecimalFormat df = new DecimalFormat("##0.00");
		
		if(pDecimal.floatValue() > 0.0F)
				return df.format(pDecimal);
		
		return "0.00";
	}
	
	/**
	 * Gets the current date
	 */
	public static java.sql.Date getCurSQLDate(){

		return new java.sql.Date(new java.util.Date().getTime());
	}
	
	public static String getCurTime(){
		// The pattern ends in a space, so the result carries a trailing space.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new java.util.Date());
	}
	
	public static String getCurTimeMS(){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new java.util.Date());
	}
	
	/**
	 * Check mobile phone number
	 */
	public static boolean isMobile(String mobile){
		
		// Accepts exactly 11 digits: 1, then one of 3, 4, 5, 7 or 8, then nine more.
		Pattern pattern = Pattern.compile("^[1][34578][0-9]{9}$"); //验证手机号
		Matcher m = pattern.matcher(mobile);
		return m.matches();
	}
	
	/**
	 * Check phone number
	 */
	public static boolean isPhone(String phone){
		
		Pattern p1 = Pattern.compile("^[0][1-9][0-9]{1,2}-[0-9]{5,10}$");  //验证带区号的 
		Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");         //验证没有区号的
		
		// Strings longer than 9 characters must take the area-code form, e.g. "010-12345678".
		// Shorter ones must be 6 to 9 digits with a nonzero first digit.
		if(phone.length() >9)
			return p1.matcher(phone).matches();
		else
			return p2.matcher(phone).matches();
	}
	
	/**
	 * 是否为空
	 */
	public static boolean isNull(Object pObj){
		
		return pObj == null || pObj.toString().trim().length() == 0;
	}
	
	/**
	 * 是否为空
	 */
	public static boolean isNull(String pObj){
		
		return pObj == null || pObj.trim().length() == 0;
	}
	
	/**
	 * 字符串的前多少位
	 */
	public static String subString(String pObj, int pLen){
		
		// A zero or negative length gives null, and a string no longer than pLen comes back as is.
		if(pLen <= 0)
			return null;
		
		if(pObj.length() <= pLen)
			return pObj;
		else
			return pObj.substring(0, pLen);
	}
	
	/**
	 * 正则表达式截取
	 */
	public static String subString(String pPattern, String pSource){
		
		Pattern p = Pattern.compile(pPattern); 
		Matcher m = p.matcher(pSource); 
		if (m.find())
		   return m.group(0);
		
		return "";
	}
	
	public static boolean isNumeric(String str){

		// The star allows zero digits, so the empty string counts as numeric.
		Pattern pattern = Pattern.compile("[0-9]*"); 
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}
	
	/**
	 * Url Encoder
	 */
	public static String urlEncoder(String url, String encode){
		// With an unsupported encoding name, the stack trace is printed and the input comes back
		// unencoded.
		try {
			return URLEncoder.encode(url, encode);
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Url Decoder
	 */
	public static String urlDecoder(String url, String encode){
		try {
			return URLDecoder.decode(url, encode);
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return url;
	}

	public static String filterNull(String pVal){
		if(pVal == null || pVal.equals("null"))
			return "";
		else
			return pVal;
	}
	
	public static String removeParams(String url,String[] Parame){
		  if (url == null ||url.length()<=0) {
		   return url;
		  }
		  // Each name is used as regex text after a lookbehind for ? or &, and removes name=value
		  // plus one following &. With "x", "a?x=1&y=2" becomes "a?y=2". With "y", the leftover
		  // "a?x=1&" loses its trailing & at the final step.
		  for (int i=0;i<Parame.length;i++) {
		   String Target = "(?<=[\\?&])";
		   Target += Parame[i];
		   Target += "=[^&]*&?";
		   url = url.replaceAll(Target, "");
		  }
		  url = url.replaceAll("(\\?|&+)$", "");
		  return url;
		 }

	/**
	 * 解码 %XX 转义和 '+'，并按 UTF-8 字节序列拼回字符
	 */
	public static String decodeURIComponent(String s) {
		StringBuffer result = new StringBuffer();
		int resultLength = -1;
		int value = 0;

		// A %XX escape becomes the byte value of its two hex digits, and + becomes a space. Bytes
		// are then folded as UTF-8. A lead byte stores its payload bits and how many continuation
		// bytes follow, and each continuation shifts in six bits until the count reaches zero.
		// Example: %E4 gives 4 with 2 left, %B8 gives 312, and %AD gives 20013, appended as one
		// char.
		for (int i = 0; i < s.length(); i++) {
			int c = s.charAt(i);
			if (c == '%') {
				int high = s.charAt(++i);
				if (Character.isDigit((char) high)) {
					high -= 48;
				} else {
					high = Character.toLowerCase((char) high) + 10 - 97;
				}
				int low = s.charAt(++i);
				if (Character.isDigit((char) low)) {
					low -= 48;
				} else {
					low = Character.toLowerCase((char) low) + 10 - 97;
				}
				c = (high & 0xF) << 4 | low & 0xF;
			} else if (c == '+') {
				c = 32;
			}

			if ((c & 0xC0) == 0x80) {
				// UTF-8 后续字节
				value = value << 6 | c & 0x3F;
				if (--resultLength == 0) {
					if (Character.isValidCodePoint(value))
						result.appendCodePoint(value);
					else
						result.append((char) value);
				}
			} else if ((c & 0x80) == 0) {
				result.append((char) c);
			} else if ((c & 0xE0) == 0xC0) {
				value = c & 0x1F;
				resultLength = 1;
			} else if ((c & 0xF0) == 0xE0) {
				value = c & 0x0F;
				resultLength = 2;
			} else if ((c & 0xF8) == 0xF0) {
				value = c & 0x07;
				resultLength = 3;
			} else if ((c & 0xFC) == 0xF8) {
				value = c & 0x03;
				resultLength = 4;
			} else {
				value = c & 0x01;
				resultLength = 5;
			}
		}

		return result.toString();
	}
}
