/*
 * Reads a whole text file into a string in the charset given at construction, holding a shared
 * lock on the file while reading. readContent opens the stream, and each following method adds one
 * layer (reader, buffered reader, file channel, lock) that it releases in a finally block. Release
 * errors are ignored, so a read failure is what propagates. The shared lock conflicts with the
 * exclusive lock that TextFileWriter takes.
 */
package com.synoro.infoapp.framework.json;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;

// Specializes in file I/O

class TextFileReader {

    private final Charset _charSet;

    TextFileReader(Charset charSet) {
        _charSet = charSet;
    }

    String readContent(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        try {
            return readFileStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private String readFileStream(FileInputStream stream) throws IOException {
        InputStreamReader reader = new InputStreamReader(stream, _charSet);
        try {
            return readStream(stream, reader);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private String readStream(FileInputStream stream, InputStreamReader reader) throws IOException {
        BufferedReader buffered = new BufferedReader(reader);
        try {
            return lockAndRead(stream, buffered);
        } finally {
            try {
                buffered.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private String lockAndRead(FileInputStream stream, Reader reader) throws IOException {
        FileChannel channel = stream.getChannel();
        try {
            return lockChannelAndRead(reader, channel);
        } finally {
            try {
                channel.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private String lockChannelAndRead(Reader reader, FileChannel channel) throws IOException {
        // The region 0 to Long.MAX_VALUE covers the file whatever its size, and true asks for a
        // shared lock, which a channel opened for reading allows. The call waits while a
        // conflicting lock is held.
        FileLock fileLock = channel.lock(0, Long.MAX_VALUE, true);
        // Shared lock prevents writes to file while reader is reading.
        try {
            char[] readBuffer = new char[4096];
            StringBuilder builder = new StringBuilder();
            for (;;) {
                int readSize = reader.read(readBuffer, 0, readBuffer.length);
                // A negative count marks end of file, so an empty file gives an empty string.
                if (readSize < 0) {
                    return builder.toString();
                }
                builder.append(readBuffer, 0, readSize);
            }
        } finally {
            try {
                fileLock.release();
            } catch (IOException e) {
                // nop
            }
        }
    }
}
