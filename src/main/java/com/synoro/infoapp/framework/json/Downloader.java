/*
 * Fetches the whole body of a URL as one UTF-8 string. downloadFromURL opens the connection and
 * sets its timeouts. Each private method then wraps the previous stream in one more layer (stream,
 * reader, buffered reader) and closes that layer in its finally block. Close errors are swallowed,
 * so the read error, if any, is the one that propagates. The connection is disconnected last.
 */
package com.synoro.infoapp.framework.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

// Specalize in downloading Strings from a URL

class Downloader {

    /**
     * Timeouts are in milliseconds: 10 seconds to connect and 600 seconds (ten minutes) between
     * reads.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 600000;

    private final Charset _charSet;

    Downloader() {
        _charSet = Charset.forName("UTF-8");
    }

    String downloadFromURL(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            return getStringFromConnection(conn);
        } finally {
            conn.disconnect();
        }
    }

    private String getStringFromConnection(HttpURLConnection conn) throws IOException {
        // getInputStream throws IOException for a failed connection or an HTTP error status, so no
        // string is returned in those cases.
        InputStream stream = conn.getInputStream();
        try {
            return getStringFromInputStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                //nop
            }
        }
    }

    private String getStringFromInputStream(InputStream stream) throws IOException {
        InputStreamReader reader = new InputStreamReader(stream, _charSet);
        try {
            return getStringFromReader(reader);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                //nop
            }
        }
    }

    private String getStringFromReader(InputStreamReader reader) throws IOException {
        BufferedReader buffer = new BufferedReader(reader);
        try {
            return readStringFromBuffer(buffer);
        } finally {
            try {
                buffer.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private String readStringFromBuffer(BufferedReader buffer) throws IOException {
        StringBuilder builder = new StringBuilder();
        // Reads in chunks of up to 4096 chars and appends only the readSize chars actually read.
        char[] readBuffer = new char[4096];
        for (;;) {
            int readSize = buffer.read(readBuffer, 0, readBuffer.length);
            // read returns -1 only at end of stream, so an empty body yields an empty string.
            if (readSize < 0) {
                return builder.toString();
            }
            builder.append(readBuffer, 0, readSize);
        }
    }
}
