// Stand-in for the Udesk SDK's DigestUtils: SHA-1 hex of text (UTF-8) and a file copy.
package cn.udesk.saas.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    /** Lower-case hex of the SHA-1 of text's UTF-8 bytes. */
    public static String sha1(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static class FileCopier {

        /** Copies from to to (creating to's folder); false when anything fails. */
        public static boolean copy(File from, File to) {
            File dir = to.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            try {
                InputStream in = new FileInputStream(from);
                try {
                    OutputStream out = new FileOutputStream(to);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
