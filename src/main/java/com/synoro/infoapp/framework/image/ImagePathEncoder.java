/*
 * Turns an image URL into a cache file name: the lowercase hex SHA-1 of its UTF-8 bytes, 40
 * characters long. If hashing fails it falls back to URL-encoding the string, and failing that to
 * replacing every non-alphanumeric character with an underscore. The same URL always gives the
 * same name.
 */
package com.synoro.infoapp.framework.image;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.FormatterClosedException;
import java.util.IllegalFormatException;
import java.util.Locale;

class ImagePathEncoder {

    private final Charset _charSet;

    ImagePathEncoder() {
        _charSet = Charset.forName("UTF-8");
    }

    String getFileName(String url) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(url.getBytes(_charSet));
            return byteToHex(messageDigest.digest());
        }
        catch (Exception e) {
            try {
                return URLEncoder.encode(url, _charSet.name());
            }
            catch (UnsupportedEncodingException encodingException) {
                return url.replaceAll("[^a-zA-Z0-9]", "_");
            }
        }
    }

    private String byteToHex(final byte[] hashBytes) throws IllegalFormatException, FormatterClosedException {
        Formatter formatter = new Formatter(Locale.US);
        try {
            for (byte b : hashBytes) {
                // Each of the 20 digest bytes becomes two lowercase hex digits; a negative byte
                // such as -1 is formatted unsigned as "ff".
                formatter.format("%02x", b);
            }
            return formatter.toString();
        }
        finally {
            formatter.close();
        }
    }
}
