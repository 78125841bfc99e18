/*
 * Static helpers for files on Android: file name sanitizing, POSIX permission changes through Os
 * with a command-line fallback, copying and recursive deletion of files and trees, symlink checks,
 * copying a content Uri into the cache directory, and raw byte and Parcel I/O. copyPath dispatches
 * to copyFile or copyDirectory, and copyDirectory recurses through subdirectories. The copy
 * methods share one loop that reads into a fixed ByteBuffer and writes each filled part. Streams
 * are closed through closeQuietly, which swallows close errors, and ensureParentAccessible checks
 * isSymbolicLink before its two chmod calls.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.system.Os;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Set;

public class FileUtils {

    /**
     * Permission bits in the POSIX layout, with owner, group and others taking three bits each;
     * for example OWNER_ALL 448 is octal 0700 and GROUP_ALL 56 is octal 0070.
     */
    public static final int GROUP_ALL = 56;
    public static final int GROUP_EXECUTE = 8;
    public static final int GROUP_READ = 32;
    public static final int GROUP_WRITE = 16;
    public static final int OTHERS_ALL = 7;
    public static final int OTHERS_EXECUTE = 1;
    public static final int OTHERS_READ = 4;
    public static final int OTHERS_WRITE = 2;
    public static final int OWNER_ALL = 448;
    public static final int OWNER_EXECUTE = 64;
    public static final int OWNER_READ = 256;
    public static final int OWNER_WRITE = 128;

    public FileUtils() {
    }

    /**
     * Replaces each NUL or '/' with '_', so "a/b" becomes "a_b". Null or empty input, and names
     * equal to either decoded string, return the decoded default name instead of being sanitized.
     */
    public static String sanitizeFileName(String oldName) {
        if (!TextUtils.isEmpty(oldName) && !DialogBuilder.decode("").equals(oldName) && !ReturnTypeUtils.decode("").equals(oldName)) {
            StringBuilder builder = new StringBuilder(oldName.length());

            for(int i = 0; i < oldName.length(); ++i) {
                char c = oldName.charAt(i);
                if (isValidFileNameChar(c)) {
                    builder.append(c);
                } else {
                    builder.append('_');
                }
            }

            return builder.toString();
        } else {
            return DialogBuilder.decode("");
        }
    }

    private static boolean isValidFileNameChar(char c) {
        return c != 0 && c != '/';
    }

    /**
     * Returns the result code of applyPermissions: 0 on success, 1 if chmod failed and 2 if chown
     * failed.
     */
    public static int setPermissions(File file, int mode, int uid, int gid) {
        return applyPermissions(file.getAbsolutePath(), mode, uid, gid);
    }

    public interface PosixModes {
        int OTHERS_EXECUTE_BIT = 1;
        int OTHERS_WRITE_BIT = 2;
        int OTHERS_READ_BIT = 4;
        int GROUP_EXECUTE_BIT = 8;
        int GROUP_WRITE_BIT = 16;
        int GROUP_READ_BIT = 32;
        int OWNER_EXECUTE_BIT = 64;
        int OWNER_WRITE_BIT = 128;
        int OWNER_READ_BIT = 256;
        int SETUID_BIT = 2048;
        int SETGID_BIT = 1024;
        int STICKY_BIT = 512;
        /**
         * 493 is octal 0755, which gives read, write and execute to the owner and read and execute
         * to group and others.
         */
        int DEFAULT_DIR_MODE = 493;
    }

    /**
     * Tries Os.chmod first. If that throws, it builds a command line from decoded pieces, adds an
     * extra decoded part for directories, formats the mode with a decoded pattern and appends the
     * path. It then runs the command and waits for it to exit, and any exec or waitFor error
     * propagates to the caller.
     */
    public static void chmod(String path, int mode) throws Exception {
        try {
            Os.chmod(path, mode);
        } catch (Exception e) {
            // Falls back to an external command when Os.chmod fails
            File file = new File(path);
            String cmd = ReturnTypeUtils.decode("");
            if (file.isDirectory()) {
                cmd = new StringBuilder().insert(0, cmd).append(DialogBuilder.decode("")).toString();
            }

            String mod = String.format(ReturnTypeUtils.decode(""), mode);
            Runtime.getRuntime().exec(new StringBuilder().insert(0, cmd).append(mod).append(DialogBuilder.decode("")).append(path).toString()).waitFor();
        }

    }

    /**
     * Leaves symbolic links alone; otherwise it sets 0755 on the parent directory and then on the
     * path itself. Every failure is only printed, including a path with no parent, where
     * getParentFile returns null.
     */
    public static void ensureParentAccessible(File path) {
        try {
            if (isSymbolicLink(path)) {
                return;
            }

            chmod(path.getParentFile().getAbsolutePath(), PosixModes.DEFAULT_DIR_MODE);
            chmod(path.getAbsolutePath(), PosixModes.DEFAULT_DIR_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null-tolerant close that discards any exception. The finally blocks use it so that a close
     * error cannot hide the original failure or stop the second stream from closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Copies a tree recursively. A missing source returns silently, and if the destination neither
     * exists nor can be created, nothing is copied and no error is raised. Subdirectory paths are
     * joined with File.separator before recursing.
     */
    public static void copyDirectory(String sourceFolderPath, String destinFolderPath) throws IOException {
        File sourceFolder = new File(sourceFolderPath);
        if (sourceFolder.exists()) {
            File destinFolder = new File(destinFolderPath);
            if (destinFolder.exists() || destinFolder.mkdirs()) {
                String[] fileArray = sourceFolder.list();

                for(String file : fileArray) {
                    File src = new File(sourceFolderPath, file);
                    if (src.isDirectory()) {
                        String sourceFile = new StringBuilder().insert(0, sourceFolderPath).append(File.separator).append(file).toString();
                        String destinationFile = new StringBuilder().insert(0, destinFolderPath).append(File.separator).append(file).toString();
                        copyDirectory(sourceFile, destinationFile);
                    } else {
                        File dest = new File(destinFolderPath, file);
                        copyFile(src, dest);
                    }
                }

            }
        } else {
            return;
        }
    }

    public static void copyFile(File sourceFile, File destinationFile) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(destinationFile);
            FileChannel source = fis.getChannel();
            FileChannel destination = fos.getChannel();
            // Each pass clears the 1024-byte buffer and reads into it, then sets limit to the
            // bytes read and position to 0, which is the same as flip, so write sends only the new
            // bytes. A 2500-byte file takes passes of 1024, 1024 and 452 bytes before read returns
            // -1.
            ByteBuffer buffer = ByteBuffer.allocate(1024);

            while(true) {
                buffer.clear();
                if (source.read(buffer) == -1) {
                    break;
                }

                buffer.limit(buffer.position());
                buffer.position(0);
                destination.write(buffer);
            }
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }

    }

    /**
     * Copies a single file or a whole directory, depending on what src is; a missing source is
     * silently ignored.
     */
    public static void copyPath(String src, String dest) throws IOException {
        File srcFile = new File(src);
        if (srcFile.exists()) {
            if (srcFile.isFile()) {
                copyFile(srcFile, new File(dest));
            } else {
                copyDirectory(src, dest);
            }

        }
    }

    /**
     * Uses the same loop as copyFile with a 20480-byte buffer, so a large file needs fewer read
     * and write calls.
     */
    public static void copyFileLarge(File src, File dst) throws IOException {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;

        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            ByteBuffer buffer = ByteBuffer.allocate(20480);

            while(true) {
                buffer.clear();
                if (inChannel.read(buffer) == -1) {
                    break;
                }

                buffer.limit(buffer.position());
                buffer.position(0);
                outChannel.write(buffer);
            }
        } finally {
            closeQuietly(inStream);
            closeQuietly(outStream);
        }

    }

    public static void createSymlink(String source, String destination) throws Exception {
        Os.symlink(source, destination);
    }

    /**
     * Deletes children before their directory, since a non-empty directory cannot be deleted. The
     * directory delete is tried whatever the children's results, so the return value is that final
     * delete, which is false if any child remained. Null input returns false.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return false;
        } else if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            boolean success = true;

            for(String child : children) {
                if (!deleteRecursively(new File(fileOrDirectory, child))) {
                    success = false;
                }
            }

            return success ? fileOrDirectory.delete() : fileOrDirectory.delete();
        } else {
            return fileOrDirectory.delete();
        }
    }

    /**
     * Works depth first like deleteRecursively, but a path contained in exceptions is kept and
     * still reported as true. Matching uses File.equals, so entries must use the same path form as
     * the parent-plus-name Files built here. A directory holding a kept entry stays non-empty, so
     * its own delete fails and it returns false; child results are otherwise ignored.
     */
    public static boolean deleteRecursivelyExcept(File file, Set<File> exceptions) {
        boolean deleted = false;
        if (file.isDirectory()) {
            String[] listFiles = file.list();

            for(String sub : listFiles) {
                deleteRecursivelyExcept(new File(file, sub), exceptions);
            }
        }

        if (exceptions != null && exceptions.contains(file)) {
            deleted = true;
        } else if (file.delete()) {
            deleted = true;
        }

        return deleted;
    }

    public static boolean deletePath(String path) {
        return deleteRecursively(new File(path));
    }

    /**
     * Returns null for a null uri, and for one scheme returns the Uri path directly. The copy
     * branch streams the content through the ContentResolver into a cache file and returns that
     * file's path, or returns null when copying throws an IOException.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        File file = null;
        if (uri == null) {
            return null;
        } else if ("".equals(uri.getScheme())) {
            return uri.getPath();
        } else {
            if ("".equals(uri.getScheme())) {
                // Only the last name part is used so the copy stays inside the cache directory
                File cacheFile = new File(context.getCacheDir(), new File(uri.getLastPathSegment()).getName());
                InputStream in = null;
                OutputStream out = null;

                try {
                    in = context.getContentResolver().openInputStream(uri);
                    out = new FileOutputStream(cacheFile);
                    byte[] buffer = new byte[1024];

                    int lengthRead;
                    while((lengthRead = in.read(buffer)) > 0) {
                        out.write(buffer, 0, lengthRead);
                    }

                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }

                file = cacheFile;
            }

            return file != null ? file.getPath() : null;
        }
    }

    /**
     * Canonicalizes only the parent, then compares the canonical and absolute forms of the full
     * path. Only a link at the last name therefore counts, and a link higher up the path is
     * resolved away and gives false. Null input throws NullPointerException with a decoded
     * message.
     */
    public static boolean isSymbolicLink(File file) throws IOException {
        if (file == null) {
            throw new NullPointerException(ReturnTypeUtils.decode(""));
        } else {
            if (file.getParent() != null) {
                File fileInCanonicalDir = file.getParentFile().getCanonicalFile();
                file = new File(fileInCanonicalDir, file.getName());
            }

            return !file.getCanonicalFile().equals(file.getAbsoluteFile());
        }
    }

    /**
     * True only when sanitizing leaves the name unchanged, so any NUL or '/' makes it false; null
     * gives false.
     */
    public static boolean isSafeFileName(String filename) {
        return filename != null && filename.equals(sanitizeFileName(filename));
    }

    /**
     * Returns 1 if chmod throws, 2 if chown throws and 0 otherwise. chown runs only when uid or
     * gid is non-negative, and a negative value is passed through as given; POSIX chown treats -1
     * as "leave unchanged".
     */
    public static int applyPermissions(String path, int mode, int uid, int gid) {
        try {
            Os.chmod(path, mode);
        } catch (Exception e) {
            return 1;
        }

        if (uid >= 0 || gid >= 0) {
            try {
                Os.chown(path, uid, gid);
            } catch (Exception e) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Reads four bytes from off, masking each with 255 to drop sign extension. Any order other
     * than BIG_ENDIAN is read as little-endian, so bytes 01 02 03 04 give 0x01020304 big-endian
     * and 0x04030201 otherwise. b must hold at least off+4 bytes.
     */
    public static int readInt(byte[] b, int off, ByteOrder order) {
        return order == ByteOrder.BIG_ENDIAN ? (b[off] & 255) << 24 | (b[off + 1] & 255) << 16 | (b[off + 2] & 255) << 8 | b[off + 3] & 255 : (b[off + 1] & 255) << 8 | b[off] & 255 | (b[off + 2] & 255) << 16 | (b[off + 3] & 255) << 24;
    }

    /**
     * Reads in 100-byte chunks until read returns 0 or -1, then returns the collected bytes; the
     * input stream is left open.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];

        int lengthRead;
        while((lengthRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
            outputStream.write(buffer, 0, lengthRead);
        }

        return outputStream.toByteArray();
    }

    /**
     * Writes the parcel's marshalled bytes, replacing any existing file content;
     * try-with-resources closes the stream even if write fails.
     */
    public static void writeParcel(Parcel parcel, File path) throws IOException {
        try (FileOutputStream stream = new FileOutputStream(path)) {
            stream.write(parcel.marshall());
        }
    }

    /**
     * Copies until end of stream through a buffered output, which is closed and therefore flushed
     * in finally; the input stream stays open for the caller.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
        byte[] buffer = new byte[1024];

        int lengthRead;
        try {
            while((lengthRead = inputStream.read(buffer, 0, 1024)) != -1) {
                outputStream.write(buffer, 0, lengthRead);
            }
        } finally {
            outputStream.close();
        }
    }

    /**
     * Transfers all of data into the file through channels, starting at file position 0. Each
     * channel and stream that was opened is closed in finally.
     */
    public static void writeBytes(byte[] data, File file) throws IOException {
        ReadableByteChannel srcChannel = null;
        FileOutputStream fileOS = null;
        FileChannel destChannel = null;

        try {
            srcChannel = Channels.newChannel(new ByteArrayInputStream(data));
            fileOS = new FileOutputStream(file);
            destChannel = fileOS.getChannel();
            destChannel.transferFrom(srcChannel, 0L, data.length);
        } finally {
            if (fileOS != null) {
                fileOS.close();
            }

            if (srcChannel != null) {
                srcChannel.close();
            }

            if (destChannel != null) {
                destChannel.close();
            }

        }

    }
}
