/*
 * Replaces a file's whole content with a string encoded in the given charset, under an exclusive
 * lock. writeContent opens the file, writeStream adds the encoding writer, lockAndWrite takes the
 * file channel, and lockChannelAndWrite locks, truncates, writes and flushes. Each layer is closed
 * in a finally block, with close errors ignored.
 */
package com.synoro.infoapp.framework.json;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;

class TextFileWriter {

    private final Charset _charSet;

    TextFileWriter(Charset charSet) {
        _charSet = charSet;
    }

    /**
     * FileOutputStream creates the file if it is absent. It opens in append mode, so the existing
     * content stays until the lock is held and the channel is truncated.
     */
    void writeContent(File file, String content) throws IOException {
        FileOutputStream fs = new FileOutputStream(file, true);
        try {
            writeStream(fs, content);
        } finally {
            try {
                fs.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private void writeStream(FileOutputStream fs, String content) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(fs, _charSet);
        try {
            lockAndWrite(fs, content, writer);
        } finally {
            try {
                writer.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private void lockAndWrite(FileOutputStream fs, String content, Writer writer) throws IOException {
        FileChannel channel = fs.getChannel();
        try {
            lockChannelAndWrite(content, channel, writer);
        } finally {
            try {
                channel.close();
            } catch (IOException e) {
                // nop
            }
        }
    }

    private void lockChannelAndWrite(String content, FileChannel channel, Writer writer) throws IOException {
        // With no arguments, lock takes an exclusive lock on the whole file and waits while a
        // reader's shared lock is held.
        FileLock lock = channel.lock();
        try {
            // Truncation happens only under the lock; because the stream appends, the write that
            // follows starts at the new end, offset 0.
            channel.truncate(0);
            writer.write(content);
            // The flush pushes the writer's buffered bytes to the file before the lock is
            // released; otherwise they might reach the file only when writeStream closes the
            // writer, after the lock is gone.
            writer.flush();
        } finally {
            try {
                lock.release();
            } catch (IOException e) {
                // nop
            }
        }
    }
}
